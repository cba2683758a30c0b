/*
 * Shows the details of one family treasure-box dress and lets the player buy a chosen number of
 * boxes with family currency. onCreate inflates the layout. Then bindDress fills in the title,
 * reward row and level tip, bindListeners wires up the clicks and the seek bar, and
 * updateNumAndPrice prints the count and total. The seek bar holds the count, and the plus/minus
 * buttons and the confirm step all read it. Buying goes through showBuyConfirm, which checks the
 * total against the shared StoreInfo, then buyBox, which writes the new balance and luck values
 * back into that same StoreInfo before reporting to the callback and closing.
 */
package com.talvavia.werewolfkill.view.mall.recharge.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.dialog.PrizeListDialog;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.databinding.DressFamilyBoxDetailDialogBinding;
import com.talvavia.werewolfkill.databinding.DressFamilyBoxDetailItemBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.util.CollectionUtil;
import com.talvavia.werewolfkill.util.ResUtil;
import com.talvavia.werewolfkill.util.ToastUtil;
import com.talvavia.werewolfkill.view.family.mine.bean.BuyBoxResult;
import com.talvavia.werewolfkill.view.family.mine.bean.StoreInfo;
import com.talvavia.werewolfkill.widget.VerticalPatchDrawable;
import com.talvavia.werewolfkill.widget.adapter.QuickAdapter;

import java.util.List;

/**
 * 礼品盒详情弹窗，使用Dialog的布局和样式
 */
public class FamilyBoxDressDetailDialog extends BaseAppCompatDialog implements View.OnClickListener {

    /**
     * Called with the dialog's context after a successful purchase. It may be null, and then
     * nothing is reported.
     */
    private final DataCallback<Object> callback;
    /**
     * Posts UI updates to the main thread's queue, so they run after the message being handled now
     * has finished.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shared with the caller: buyBox overwrites its currency and luck fields, so whoever holds
     * this same object sees the new values.
     */
    private final StoreInfo storeInfo;
    private final AppConfig.FamilyBoxDressBean dressBean;
    private DressFamilyBoxDetailDialogBinding binding;

    /**
     * Binds one reward per item in a horizontal list. The name gets a "*count" suffix only when
     * more than one is given, so 3 of an item reads "name*3".
     */
    private final QuickAdapter<DressFamilyBoxDetailItemBinding, AppConfig.RewardItem>
            rewardAdapter = new QuickAdapter<DressFamilyBoxDetailItemBinding, AppConfig.RewardItem>(DressFamilyBoxDetailItemBinding.class) {
        @Override
        public void onBindViewHolder(@NonNull Holder<DressFamilyBoxDetailItemBinding> holder, int itemPosition) {
            AppConfig.RewardItem item = getItem(itemPosition);
            holder.binding.tvName.setText(item.rewardNum > 1 ? item.rewardName + "*" + item.rewardNum : item.rewardName);
            // The icon comes from the configured item that matches both the reward type and the
            // id, loaded with rounded corners. Without a match, a fixed image or a plain gray
            // square is used.
            AppConfig.ItemBean itemBean = ConfigProvider.getInstance().getItem(item.rewardType, item.rewardId);
            if (itemBean != null) {
                ImageLoadUtils.loadRoundImage(itemBean.getIcon(), holder.binding.ivIcon, 8);
            } else {
                // type 9 is coin
                if (item.rewardType == 9) {
                    holder.binding.ivIcon.setImageResource(R.mipmap.coin);
                } else {
                    holder.binding.ivIcon.setImageDrawable(new ColorDrawable(Color.GRAY));
                }
            }
        }
    };

    public FamilyBoxDressDetailDialog(Context context, AppConfig.FamilyBoxDressBean dressBean, StoreInfo storeInfo, DataCallback<Object> callback) {
        super(context);
        this.storeInfo = storeInfo;
        this.dressBean = dressBean;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = inflateBinding(DressFamilyBoxDetailDialogBinding.class);
        setContentView(binding.getRoot());

        // The background is set before the null check, so it is applied even when the dialog
        // closes at once.
        VerticalPatchDrawable verticalPatchDrawable = new VerticalPatchDrawable();
        BitmapDrawable evenLoveBg = (BitmapDrawable) ContextCompat.getDrawable(binding.bottomBtn.getContext(), R.mipmap.buysuccess_bg);
        verticalPatchDrawable.setPatch(evenLoveBg.getBitmap(), 200, 202);
        binding.contentPanel.setBackground(verticalPatchDrawable);

        // Without a dress nothing can be bound, so the dialog closes before any binder reads
        // dressBean.
        if (dressBean == null) {
            dismiss();
            return;
        }

        // bindDress sets the starting count of 1 before the seek bar listener is attached, so that
        // first change fires no listener.
        bindDress(dressBean);
        bindListeners();
        updateNumAndPrice();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showLuckyTip() {
        binding.tvLucky.setVisibility(View.VISIBLE);
        binding.ivLucky.setVisibility(View.VISIBLE);

        // Box type 3 shows the ring luck value and type 2 the dress luck value, each formatted
        // with its own fixed second argument. Any other type leaves the previous text in place.
        if (dressBean.boxType == 3) {
            binding.tvLucky.setText(ResUtil.format(R.string.family_box_lucky_tip, storeInfo.lotteryRingLucky, 500));
        } else if (dressBean.boxType == 2){
            binding.tvLucky.setText(ResUtil.format(R.string.family_box_lucky_tip, storeInfo.lotteryDressLucky, 300));
        }
    }

    /**
     * Also called after a purchase, so the tip shows the luck values buyBox has just stored.
     */
    private void updateLuckyView() {
        if (dressBean.boxType == 3 || dressBean.boxType == 2) {
            showLuckyTip();
        } else {
            hideLuckyTip();
        }
    }

    private void updateNumAndPrice() {
        // Reads the seek bar only when the posted task runs, so it shows the progress as it stands
        // then, not as it was when this method was called.
        handler.post(() -> {
            int num = binding.seekBar.getProgress();
            binding.tvNum.setText(ResUtil.getResources().getString(R.string.num_x, num));
            try {
                // The price is parsed from its string form and truncated, so a price of 12.9 with
                // 3 boxes gives 12 * 3 = 36. If parsing fails, the button keeps its old text.
                int totalPrice = num * Double.valueOf(dressBean.price + "").intValue();
                binding.bottomBtn.setText(ResUtil.format(R.string.family_coin_num_exchange, totalPrice));
            } catch (Exception ignored) {
            }
        });
    }

    private void bindDress(AppConfig.FamilyBoxDressBean dress) {
        binding.dressTitle.setText(dress.name);
        List<AppConfig.RewardItem> rewards = dress.rewards;
        // With no rewards there is nothing to show or buy, so the dialog closes. onCreate still
        // goes on to bindListeners and updateNumAndPrice after this returns.
        if (rewards == null || rewards.isEmpty()) {
            dismiss();
            return;
        }
        // Joins every reward as its name plus its type name, adds "*count" when the count is above
        // 1, and separates the entries with "、".
        String topExchangeStr = CollectionUtil.join(rewards, "、", item -> item.rewardNum > 1 ? item.rewardName + AppConfig.getTypeName(item.rewardType) + "*" + item.rewardNum :
                item.rewardName + AppConfig.getTypeName(item.rewardType));
        binding.tvContent.setText(ResUtil.getResources().getString(R.string.family_box_top_exchange_tip, dress.name, topExchangeStr));
        binding.seekBar.setProgress(1);

        RecyclerView rv = binding.rv;
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), RecyclerView.HORIZONTAL, false));
        binding.rv.setAdapter(rewardAdapter);
        rewardAdapter.setItems(rewards);

        // At family level 10 or higher the level tip is hidden. Below that, the tip names the
        // level and box type to aim for.
        if (storeInfo.familyLevel >= 10) {
            binding.tvLevelExchangeTip.setVisibility(View.GONE);
        } else {
            binding.tvLevelExchangeTip.setVisibility(View.VISIBLE);

            // below level 6 the tip points to the middle box, otherwise to the advance box
            int satisfyLevel = 6;
            String bottomExchangeBoxType;
            // Key of the box group whose matching dress is named in the tip: 2 below level 6, and
            // 3 for levels 6 to 9.
            int bottomExchangeBoxRewardType = 2;

            if (storeInfo.familyLevel >= 6) {
                satisfyLevel = 10;
                bottomExchangeBoxType = ResUtil.getString(R.string.box_advance);
                bottomExchangeBoxRewardType = 3;
            } else {
                bottomExchangeBoxType = ResUtil.getString(R.string.box_middle);
            }

            String bottomExchangeName = "";
            List<AppConfig.FamilyBoxDressBean> bottomDressList = ConfigProvider.getInstance().getConfig().family.treasureBox
                    .get(bottomExchangeBoxRewardType);
            // The first dress in that group with the same box type and at least one reward
            // supplies the name, taken from its first reward. If none matches, the name stays
            // empty.
            if (bottomDressList != null) {
                for (AppConfig.FamilyBoxDressBean dressBean : bottomDressList) {
                    if (dressBean.boxType == dress.boxType && !dressBean.rewards.isEmpty()) {
                        AppConfig.RewardItem rewardItem = dressBean.rewards.get(0);
                        bottomExchangeName = rewardItem.rewardName + AppConfig.getTypeName(rewardItem.rewardType);
                        break;
                    }
                }
            }

            String tip = ResUtil.getResources().getString(R.string.family_box_bottom_exchange_tip, satisfyLevel, bottomExchangeBoxType, bottomExchangeBoxType, bottomExchangeName);
            CharSequence text = tip;
            // The last occurrence of the name is coloured with a fixed ARGB colour. A match at
            // index 0, or no match (-1), leaves the text plain.
            int spIndex = tip.lastIndexOf(bottomExchangeName);
            if (spIndex > 0) {
                SpannableString sp = new SpannableString(tip);
                sp.setSpan(new ForegroundColorSpan(0xffff9148), spIndex, spIndex +
                        bottomExchangeName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text = sp;
            }

            binding.tvLevelExchangeTip.setText(text);
        }

        // Posted to run after the current setup: the lucky tip image starts hidden, and the two
        // link texts get an underline through their paint flags.
        handler.post(() -> {
            binding.ivLuckyTip.setVisibility(View.GONE);
            binding.tvBoxPublish.getPaint().setUnderlineText(true);
            binding.tvBoxRecord.getPaint().setUnderlineText(true);
        });

        updateLuckyView();
        updateNumAndPrice();
    }

    /**
     * Requests the chosen count of boxes of this type at the store's box level, with the seek bar
     * read at the moment of the call.
     */
    private void buyBox() {
        ApiHelper.request(WKNetWorkApi.getFamilyService().buyTreasureBox(dressBean.boxType, storeInfo.boxLevel, binding.seekBar.getProgress()),
                new BaseAutoObserver<BaseResponse<BuyBoxResult>>(disposables) {
                    @Override
                    public void onSuccess(BaseResponse<BuyBoxResult> response) {
                        BuyBoxResult result = response.data;
                        // Copies the new balance and both luck values into the shared StoreInfo
                        // before refreshing the lucky tip, so a later showBuyConfirm or the caller
                        // reads current numbers.
                        storeInfo.familyCurrency = result.familyCurrency;
                        storeInfo.lotteryDressLucky = result.lotteryDressLucky;
                        storeInfo.lotteryRingLucky = result.lotteryRingLucky;
                        updateLuckyView();

                        // The prize dialog opens first, then the callback runs, and only then does
                        // this dialog dismiss.
                        new PrizeListDialog(getContext(), response.data.rewards).show();

                        if (callback != null) {
                            callback.onSuccess(getContext());
                        }
                        dismiss();
                    }

                    @Override
                    public void onFailure(NetworkThrowable throwable) {
                        ToastUtil.showMessage(throwable.getMessage());
                    }
                });
    }

    private void showBuyConfirm() {
        try {
            int num = binding.seekBar.getProgress();
            // Uses the same truncated total as the button. For example, price 20 with 5 boxes is
            // 100, so a balance of 80 gets the not-enough message with a single confirm that does
            // nothing. A balance of 100 or more gets a cancellable prompt whose confirm runs
            // buyBox.
            int totalPrice = num * Double.valueOf(dressBean.price + "").intValue();

            MessageDialog.Config config = new MessageDialog.Config();
            config.dimAmount = 0.85f;

            if (totalPrice > storeInfo.familyCurrency) {
                config.message = ResUtil.getString(R.string.family_box_exchange_coin_not_enough);
                config.showCancel = false;
                config.confirmListener = () -> {};
            } else {
                config.message = ResUtil.format(R.string.family_box_exchange_check_tip_x, totalPrice);
                config.confirmListener = this::buyBox;
                config.showCancel = true;
            }

            new MessageDialog(getContext(), config).show();
        } catch (Exception ignored) {
        }
    }

    private void hideLuckyTip() {
        binding.tvLucky.setVisibility(View.GONE);
        binding.ivLucky.setVisibility(View.GONE);
    }

    private void bindListeners() {
        binding.ivAdd.setOnClickListener(this);
        binding.ivSub.setOnClickListener(this);
        binding.bottomBtn.setOnClickListener(this);
        binding.tvBoxPublish.setOnClickListener(this);
        binding.tvBoxRecord.setOnClickListener(this);
        binding.luckyTipMaskView.setOnClickListener(this);
        binding.ivLucky.setOnClickListener(this);
        // Progress 0 is pushed back to 1, which fires this listener again with 1 and then updates
        // the label, so the count never stays below 1.
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) {
                    seekBar.setProgress(1);
                    return;
                }
                updateNumAndPrice();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each branch returns, so one click handles only one view. Plus stops at 100 and minus at
        // 1, and at either limit a toast is shown instead of changing the bar.
        if (v == binding.ivAdd) {
            if (binding.seekBar.getProgress() != 100) {
                binding.seekBar.incrementProgressBy(1);
                return;
            }
            ToastUtil.showShort(R.string.family_box_num_max_tip);
            return;
        }

        if (v == binding.ivSub) {
            if (binding.seekBar.getProgress() != 1) {
                binding.seekBar.incrementProgressBy(-1);
                return;
            }
            ToastUtil.showShort(R.string.family_box_num_min_tip);
            return;
        }

        if (v == binding.bottomBtn) {
            showBuyConfirm();
            return;
        }

        if (v == binding.tvBoxPublish) {
            // Opens a fixed help page in the app's web view.
            WebViewLauncher.openUrlFromApp("https://help.example/doc.html?id=5972242fd3e35cb8b52b498894aa3379");
            return;
        }

        if (v == binding.tvBoxRecord) {
            new FamilyBoxRecordDialog(v.getContext()).show();
            return;
        }

        // The mask and the tip image are shown and hidden together, and a touch on the mask closes
        // both.
        if (v == binding.luckyTipMaskView) {
            binding.ivLuckyTip.setVisibility(View.GONE);
            binding.luckyTipMaskView.setVisibility(View.GONE);
            return;
        }

        if (v == binding.ivLucky) {
            // Only box types 2 and 3 have a lucky tip, the same check that updateLuckyView uses.
            if (dressBean.boxType == 3 || dressBean.boxType == 2) {
                binding.ivLuckyTip.setVisibility(View.VISIBLE);
                binding.luckyTipMaskView.setVisibility(View.VISIBLE);
            }

        }
    }
}
