/*
 * Runs the role-snatch popup, in which the player tries to claim one of up to three offered role
 * cards. It opens in the Ready state with a countdown and greyed-out buy buttons. The caller later
 * invokes startSnatch to enable the cards and start the snatch countdown, and calls showSuccess or
 * showFail once the outcome is known. Clicking a card sends its role to the game socket and
 * records it in snatchRole; a reply without error deducts the card price from the local coin
 * balance and detaches the card click listeners. The single timer field is shared by both
 * countdowns and is disposed on dismiss.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.FreeUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO;
import com.talvavia.werewolfkill.databinding.RoleSnatchDialogBinding;
import com.talvavia.werewolfkill.databinding.RoleSnatchItemBinding;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInBody_None;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameRole;
import com.talvavia.werewolfkill.socket.cmd.bean.model.SnatchCard;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RoleSnatchDialog extends BaseAppCompatDialog {
    /**
     * Moves from Ready to Snatch through startSnatch, then to Success or Fail through showSuccess
     * or showFail; refreshButtons reads it to decide which buy buttons are enabled.
     */
    public enum SnatchState {
        Ready, // 正在准备
        Snatch, // 准备完毕，进入抢卡阶段
        Success, // 抢卡成功
        Fail, // 抢卡失败
    }

    private List<SnatchCard> cards; // 3张可抢的卡牌

    private int leftSeconds; // 剩余时间

    private SnatchState state;
    private RoleSnatchDialogBinding binding;
    /**
     * Slots are indexed like cards, so slot i shows cards.get(i); the array is filled in
     * initViews.
     */
    private RoleSnatchItemBinding[] itemBindings;
    /**
     * Role of the card last sent in requestSnatch; refreshButtons, showFail and showSuccess find
     * that card's slot by matching this value against SnatchCard.role.
     */
    private int snatchRole;

    /**
     * When false, a back press, a touch outside and a tap on the root view all leave the dialog
     * open.
     */
    private boolean cancelable;

    public RoleSnatchDialog(Context context, List<SnatchCard> cards, int left, boolean cancelable) {
        super(context);
        this.cards = cards;
        this.leftSeconds = left;
        this.state = SnatchState.Ready;
        this.cancelable = cancelable;
    }


    /**
     * Holds whichever countdown is running; startSnatchTimer replaces the ready countdown, and
     * dismiss disposes it so no later tick writes to the views.
     */
    private Disposable timer;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (cancelable) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The null check covers a dialog dismissed before onCreate has started a timer.
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);

        binding = inflateBinding(RoleSnatchDialogBinding.class);

        // initViews must run before refreshButtons, because refreshButtons loops over
        // itemBindings, which initViews creates.
        initViews();
        refreshButtons();

        setContentView(binding.getRoot());

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelable) {
                    dismiss();
                }
            }
        });
    }

    private void refreshButtons() {
        // Ready and Success grey out every buy button at half opacity, and Snatch enables them
        // all; Fail enables them all and then greys out only the card just lost, so another card
        // can still be tried.
        switch (state) {
            case Ready:
            case Success:
                for (int i = 0; i < CollectionUtil.arraySize(itemBindings); i++) {
                    itemBindings[i].layoutSnatchBuy.setEnabled(false);
                    itemBindings[i].layoutSnatchBuy.setAlpha(0.5f);
                    itemBindings[i].imgSnatchBuy.setEnabled(false);
                }
                break;
            case Snatch:
                for (int i = 0; i < CollectionUtil.arraySize(itemBindings); i++) {
                    itemBindings[i].layoutSnatchBuy.setEnabled(true);
                    itemBindings[i].layoutSnatchBuy.setAlpha(1f);
                    itemBindings[i].imgSnatchBuy.setEnabled(true);
                }
                break;
            case Fail:
                for (int i = 0; i < CollectionUtil.arraySize(itemBindings); i++) {
                    itemBindings[i].layoutSnatchBuy.setEnabled(true);
                    itemBindings[i].layoutSnatchBuy.setAlpha(1f);
                    itemBindings[i].imgSnatchBuy.setEnabled(true);
                }
                // A comparator result of zero marks the card whose role equals snatchRole; for
                // example, with card roles 3, 7 and 9 and snatchRole 7, the index is 1.
                int index = CollectionUtil.indexOfMatch(cards, snatchRole, new Comparator2<SnatchCard, Integer>() {
                    @Override
                    public int compare(SnatchCard target, Integer key) {
                        return target.role - key;
                    }
                });
                // The lost card is greyed out only when getElement yields a binding for that
                // index; otherwise every card stays enabled.
                RoleSnatchItemBinding itemBinding = CollectionUtil.getElement(itemBindings, index);
                if (itemBinding != null) {
                    itemBinding.layoutSnatchBuy.setEnabled(false);
                    itemBinding.layoutSnatchBuy.setAlpha(0.5f);
                    itemBinding.imgSnatchBuy.setEnabled(false);
                }
                break;
        }
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks are ignored until startSnatch leaves the Ready state.
            if (state == SnatchState.Ready) {
                return;
            }
            // 点击了某一张卡片
            for (int i = 0; i < CollectionUtil.arraySize(itemBindings); i++) {
                // The clicked view is matched against each slot root to find its index, which is
                // also the card's position in cards.
                if (v == itemBindings[i].getRoot()) {
                    requestSnatch(cards.get(i));
                }
            }
        }
    };


    private void requestSnatch(final SnatchCard card) {
        // Recorded before sending so that the result methods can locate this card later.
        snatchRole = card.role;

        SocketInstance.getInstance().sendRequest(
                CmdGenerator.sendRole1024(card.role),
                "REQUEST_TAG_GAME",
                new CmdListener<CmdInBody_None>() {
                    @Override
                    public boolean onCommand(CommandIn in, CmdInBody_None cmdInBody_none, CmdInError reason) {
                        // On an error reply no coins are spent and the cards stay clickable.
                        if (reason != null) {
                            return false;
                        }
                        // The value returned by spendCoins is shown as the new balance.
                        long coin = UserInfoProvider.getInstance().spendCoins(card.price);
                        binding.tvCoinNum.setText(String.valueOf(coin));

                        for (int i = 0; i < CollectionUtil.arraySize(itemBindings); i++) {
                            // Removing every slot listener once the request is accepted blocks any
                            // further snatch request from this dialog.
                            itemBindings[i].getRoot().setOnClickListener(null);
                        }

                        return false;
                    }
                }
        );
    }

    private void startSnatchTimer() {
        // The ready countdown is disposed first, so only the snatch countdown writes to the views.
        FreeUtil.dispose(timer);

        // 抢卡计时器
        timer = Observable
                .intervalRange(0, leftSeconds, 0, 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        // intervalRange emits ticks 0 to leftSeconds - 1, the first at once and
                        // then one each second, so with leftSeconds 5 the text shows 5, 4, 3, 2,
                        // 1; with 0 no tick arrives.
                        binding.tvSnatchLeftTime.setText(ResUtil.getFormattedString(R.string.word_this_select_role_left_time, leftSeconds - tick));
                    }
                });
    }

    private void startReadyTimer() {
        timer = Observable
                .intervalRange(0, leftSeconds, 0, 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        // Uses the same tick scheme as the snatch countdown, but writes the bare
                        // number into the ready label.
                        binding.tvSnatchReadyLeftTime.setText(StringUtil.format("%d", leftSeconds - tick));
                    }
                });
    }

    private void initViews() {
        // The snatch label shows a waiting text until startSnatchTimer overwrites it.
        binding.tvSnatchLeftTime.setText(StringUtil.format(ResUtil.getString(R.string.waiting)));
        startReadyTimer();

        UserInfoDTO dto = UserInfoProvider.getInstance().getValue();
        // The starting balance comes from the cached user info; requestSnatch updates it after
        // each accepted purchase.
        long coinNumber = dto.user_info.coin;
        binding.tvCoinNum.setText(String.valueOf(coinNumber));

        // 展示卡片信息
        itemBindings = new RoleSnatchItemBinding[]{
                binding.layoutRoleSnatchItem1,
                binding.layoutRoleSnatchItem2,
                binding.layoutRoleSnatchItem3
        };
        // A slot beyond the end of cards, or one whose role code GameRole.find does not know, is
        // hidden; with two cards the third slot is gone.
        for (int i = 0; i < CollectionUtil.arraySize(itemBindings); i++) {
            SnatchCard card = CollectionUtil.getAt(cards, i);
            if (card == null) {
                itemBindings[i].getRoot().setVisibility(View.GONE);
                continue;
            }

            GameRole role = GameRole.find(card.role);
            if (role == null) {
                itemBindings[i].getRoot().setVisibility(View.GONE);
                continue;
            }

            itemBindings[i].imgSnatchRole.setImageResource(role.portraitResId);
            itemBindings[i].imgSnatchResult.setVisibility(View.GONE);
            // A positive price shows the buy layout with the price, while zero or less shows the
            // free label and hides the price text.
            if (card.price > 0) {
                itemBindings[i].tvSnatchFree.setVisibility(View.GONE);
                itemBindings[i].layoutSnatchBuy.setVisibility(View.VISIBLE);
                itemBindings[i].tvSnatchBuy.setText(String.valueOf(card.price));
            } else {
                itemBindings[i].tvSnatchFree.setVisibility(View.VISIBLE);
                itemBindings[i].tvSnatchBuy.setVisibility(View.GONE);
            }

            // Only slots that are shown get the click listener.
            itemBindings[i].getRoot().setOnClickListener(itemClickListener);
        }
    }

    /**
     * Call only after requestSnatch has set snatchRole to a role found in cards, because the index
     * found is used directly to mark that slot.
     */
    public void showFail() {
        state = SnatchState.Fail;
        refreshButtons();

        int failedIndex = CollectionUtil.indexOfMatch(cards, snatchRole, new Comparator2<SnatchCard, Integer>() {
            @Override
            public int compare(SnatchCard target, Integer key) {
                return target.role - key;
            }
        });
        // All result badges are cleared first, so only the current card carries a mark.
        for (int i = 0; i < CollectionUtil.arraySize(itemBindings); i++) {
            itemBindings[i].imgSnatchResult.setVisibility(View.GONE);
        }
        itemBindings[failedIndex].imgSnatchResult.setVisibility(View.VISIBLE);
        itemBindings[failedIndex].imgSnatchResult.setImageResource(R.drawable.snatch_fail);


    }

    /**
     * Same lookup as showFail, but it marks the card with the success badge, and refreshButtons
     * greys out every buy button.
     */
    public void showSuccess() {
        state = SnatchState.Success;
        refreshButtons();

        int failedIndex = CollectionUtil.indexOfMatch(cards, snatchRole, new Comparator2<SnatchCard, Integer>() {
            @Override
            public int compare(SnatchCard target, Integer key) {
                return target.role - key;
            }
        });
        for (int i = 0; i < CollectionUtil.arraySize(itemBindings); i++) {
            itemBindings[i].imgSnatchResult.setVisibility(View.GONE);
        }
        itemBindings[failedIndex].imgSnatchResult.setVisibility(View.VISIBLE);
        itemBindings[failedIndex].imgSnatchResult.setImageResource(R.drawable.snatch_success);

    }

    /**
     * Call when the snatch phase begins: it stores the new countdown length, hides the ready
     * counter, enables the cards and starts the snatch countdown.
     */
    public void startSnatch(int left) {
        this.leftSeconds = left;
        state = SnatchState.Snatch;
        binding.tvSnatchReadyLeftTime.setVisibility(View.GONE);
        refreshButtons();
        startSnatchTimer();
    }
}
