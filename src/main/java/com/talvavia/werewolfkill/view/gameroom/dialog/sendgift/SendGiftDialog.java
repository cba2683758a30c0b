/*
 * Shows a bottom gift panel where the user picks a tab, a gift, a count and the receivers, then
 * sends the gift. onCreate builds the tabs, pages, counts, players and funds in that order, then
 * selects the stored tab. Selecting a tab loads its gifts into pages of eight and re-selects a
 * kept gift. sendGift checks the balance or card count against count times receivers before
 * sending. The static forward methods turn replies into CmdCallbackData, deduct the cost from the
 * cached user and inform the listener. For chats they first post a gift chat message, whose id
 * reaches the listener later. Player lists come from an IMulPlayerProvider that calls
 * onPlayersUpdated, and a detached anchor view closes the panel.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog.sendgift;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.GsonUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.lib.libchat.IChatMsg;
import com.talvavia.lib.libchat.ext.ExtGift;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.bean.PageData;
import com.talvavia.werewolfkill.bean.UserInfo;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.SendGiftDialogBinding;
import com.talvavia.werewolfkill.event.UserInfoRefreshEvent;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.network.errorhandler.CoinMissErrorHandler;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1032_SendGift;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4005_SendGift;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_9021_SendGift;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.view.chat.entity.SendInfo;
import com.talvavia.werewolfkill.view.chat.group.GroupChatActivity;
import com.talvavia.werewolfkill.view.chat.single.SingleChatActivity;
import com.talvavia.werewolfkill.view.mall.recharge.RechargeActivity;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.cocos2dx.javascript.BombCatActivity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 礼物面板
 * 礼物、贵族礼物、背包(礼物卡)三个Tab，选择礼物、数量和收礼人后赠送。
 * The selection (gift, tab, count, range) is static, so it survives closing and reopening the panel
 * until resetState is called; rooms call it when they close.
 * How a gift goes out depends on the target type: game and blood-tower rooms and single players send
 * command 1032, the voice room 4005, the cocos room 9021 through the main process, a family sends
 * over HTTP, chats send 1032 and then a gift chat message, and choosing a mentor gift only reports
 * the choice.
 */
public class SendGiftDialog extends BaseAppCompatDialog implements IPlayerUpdateProvider {

    /**
     * 当前选中的礼物(所有页共享)
     */
    public static AppConfig.GiftListBean selectedGift;
    private static GiftTab selectedTab = GiftTab.GIFT;
    private static int selectedCount = 1;
    /**
     * refreshPlayers forces the range back to SINGlE_USER when the panel has no player choice or
     * is a group chat.
     */
    private static GiftRange selectedRange = GiftRange.SINGlE_USER;

    /**
     * One grid page holds two rows of four.
     */
    private static final int PAGE_SIZE = 8;
    /**
     * Used when a gift has no count list of its own, and as the list shown before any gift is
     * chosen.
     */
    private static final List<Integer> DEFAULT_COUNTS = Arrays.asList(1, 10, 99, 520, 999);

    /**
     * Sent with every gift command and with the family request: 2 for gift cards from the bag, 1
     * otherwise.
     */
    private static final int SEND_TYPE_COIN = 1;
    private static final int SEND_TYPE_ITEM = 2;

    /**
     * Prop keys of gift cards are "9" followed by the gift id (see UserInfoProvider).
     */
    private static final String GIFT_ITEM_KEY_PREFIX = "9";

    /**
     * 赠送结果(1032/4005/9021的应答)
     */
    public static class CmdCallbackData {
        /**
         * For 1032 and 9021, giftNum falls back to the requested count when the reply has no
         * positive gift_num; for 4005 it stays as sent. forwardSendResult uses showImgUidList as
         * the list of receivers when it is not empty.
         */
        public int charm;
        public int giftNum;
        public boolean isCtlCartoon;
        public String appCartoonKey = "";
        public List<Long> showImgUidList = new ArrayList<>();
    }

    private final Activity activity;
    private final TargetType targetType;
    private final long rid;
    private final long targetUid;
    /**
     * Family id for TargetType.Family, the room to send in for chats; 0 otherwise.
     */
    private final long extraId;
    /**
     * Only the given target can receive: no player row and no whole-mic or whole-room choice
     * (a group chat still offers its members).
     */
    private final boolean singleTarget;
    /**
     * Optional. While it is attached, its detach closes this panel.
     */
    private final View anchorView;
    private final String targetNickname;
    private final String targetAvatar;
    private final SendGiftSense sense;

    private SendGiftDialogBinding binding;
    private SendGiftListener sendGiftListener;
    private IMulPlayerProvider playerProvider;

    private PageAdapter pageAdapter;
    /**
     * The PageAdapter gets this list instance, and loadTabGifts clears and refills the same list
     * so the adapter sees the new pages.
     */
    private final List<PageData<AppConfig.GiftListBean>> pages = new ArrayList<>();
    private GiftPlayerSelectAdapter playerAdapter;
    private GiftCountAdapter countAdapter;

    /**
     * Gift and receivers of a chat gift, kept until its chat message is sent.
     */
    private AppConfig.GiftListBean pendingChatGift;
    private List<Long> pendingChatReceivers;

    private final View.OnAttachStateChangeListener anchorDetachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // The page the panel was opened from is gone.
            dismiss();
        }
    };

    /**
     * valueOf throws IllegalArgumentException for any TargetType name that SendGiftSense lacks.
     */
    public SendGiftDialog(Activity activity, TargetType targetType, long rid, long targetUid, long extraId,
                          boolean singleTarget, View anchorView, String targetNickname, String targetAvatar) {
        // The two enums hold the same constants in the same order.
        this(activity, targetType, rid, targetUid, extraId, singleTarget, anchorView, targetNickname, targetAvatar,
                SendGiftSense.valueOf(targetType.name()));
    }

    public SendGiftDialog(Activity activity, TargetType targetType, long rid, long targetUid, long extraId,
                          boolean singleTarget, View anchorView, String targetNickname, String targetAvatar,
                          SendGiftSense sense) {
        super(activity);
        this.activity = activity;
        this.targetType = targetType;
        this.rid = rid;
        this.targetUid = targetUid;
        this.extraId = extraId;
        this.singleTarget = singleTarget;
        this.anchorView = anchorView;
        this.targetNickname = targetNickname;
        this.targetAvatar = targetAvatar;
        this.sense = sense;
    }

    /**
     * 清除面板的选择状态
     */
    public static void resetState() {
        // Restores the same values the static fields start with.
        selectedGift = null;
        selectedTab = GiftTab.GIFT;
        selectedCount = 1;
        selectedRange = GiftRange.SINGlE_USER;
    }

    public void setSendGiftListener(SendGiftListener sendGiftListener) {
        this.sendGiftListener = sendGiftListener;
    }

    /**
     * Lets the panel offer the room's players; the provider tells the panel when they change.
     */
    public void setMultiPlayerProvider(IMulPlayerProvider playerProvider) {
        // Registers this panel to hear about player changes; onDetachedFromWindow unregisters it
        // by passing null.
        this.playerProvider = playerProvider;
        if (playerProvider != null) {
            playerProvider.setPlayerUpdateProvider(this);
        }
    }

    /**
     * Reads the static tab, so it reports the last tab chosen in any panel.
     */
    public boolean isBagTab() {
        return selectedTab == GiftTab.BAG;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(SendGiftDialogBinding.class);
        setContentView(binding.getRoot());

        // The order matters. selectTab at the end needs the noble tab's visibility from initTabs,
        // and its loadTabGifts needs pageAdapter from initPages and countAdapter from initCount.
        initTabs();
        initPages();
        initCount();
        initPlayers();
        initFunds();

        binding.imgSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendGift();
            }
        });
        binding.layoutWeekStar.setVisibility(View.GONE);
        binding.giftCardTipsLay.setVisibility(View.GONE);

        // Reopens the tab that was chosen last.
        selectTab(selectedTab);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (anchorView != null) {
            // Added on attach and removed on detach, so a closed panel does not keep a listener on
            // the anchor.
            anchorView.addOnAttachStateChangeListener(anchorDetachListener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (anchorView != null) {
            anchorView.removeOnAttachStateChangeListener(anchorDetachListener);
        }
        if (playerProvider != null) {
            playerProvider.setPlayerUpdateProvider(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoRefreshEvent(UserInfoRefreshEvent event) {
        // Events can arrive before onCreate has created the binding.
        if (binding == null) {
            return;
        }
        refreshFunds();
        // Bag counts come from the user's props, so the bag pages follow the new values.
        if (isBagTab()) {
            loadTabGifts();
        }
    }

    @Override
    public void onPlayersUpdated() {
        // Player updates can arrive before onCreate has created the binding.
        if (binding == null) {
            return;
        }
        refreshPlayers();
    }

    // ==================== tabs and pages ====================

    private void initTabs() {
        View.OnClickListener tabClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == binding.tabGift) {
                    selectTab(GiftTab.GIFT);
                } else if (v == binding.tabNoble) {
                    selectTab(GiftTab.NOBLE);
                } else if (v == binding.tabBag) {
                    selectTab(GiftTab.BAG);
                }
            }
        };
        binding.tabGift.setOnClickListener(tabClick);
        binding.tabNoble.setOnClickListener(tabClick);
        binding.tabBag.setOnClickListener(tabClick);
        // Choosing a mentor gift offers plain gifts only.
        binding.tabNoble.setVisibility(targetType == TargetType.ChooseMasterGift || getTabGifts(GiftTab.NOBLE).isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void selectTab(GiftTab tab) {
        // A stored NOBLE tab falls back to GIFT when the noble tab is hidden, for example when the
        // config has no noble gifts.
        if (tab == GiftTab.NOBLE && binding.tabNoble.getVisibility() != View.VISIBLE) {
            tab = GiftTab.GIFT;
        }
        if (selectedTab != tab) {
            // A gift chosen on another tab does not carry over.
            selectedGift = null;
        }
        selectedTab = tab;
        binding.tabGift.setSelected(tab == GiftTab.GIFT);
        binding.tabNoble.setSelected(tab == GiftTab.NOBLE);
        binding.tabBag.setSelected(tab == GiftTab.BAG);
        final View tabView = tab == GiftTab.GIFT ? binding.tabGift : (tab == GiftTab.NOBLE ? binding.tabNoble : binding.tabBag);
        binding.tabBg.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the widths are measured. The background is centered under the tab: a
                // tab at x 200 that is 120 wide, with an 80-wide background, gives x 220.
                binding.tabBg.setX(tabView.getX() + (tabView.getWidth() - binding.tabBg.getWidth()) / 2f);
            }
        });
        loadTabGifts();
    }

    private void initPages() {
        pageAdapter = new PageAdapter(this, binding, pages);
        binding.viewPager.setAdapter(pageAdapter);
        // Every page callback is forwarded so the indicator dots follow the pager.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                binding.pageIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                binding.pageIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                binding.pageIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Gifts of a tab: plain gifts, noble gifts (noble_level above 0), or the gift cards the user
     * owns, each with its owned count in num.
     */
    private List<AppConfig.GiftListBean> getTabGifts(GiftTab tab) {
        List<AppConfig.GiftListBean> result = new ArrayList<>();
        AppConfig config = ConfigProvider.getInstance().getValue();
        // Without a config, every tab is empty.
        if (config == null) {
            return result;
        }
        if (tab == GiftTab.BAG) {
            UserInfo userInfo = UserInfoProvider.getInstance().getUserInfo();
            if (userInfo == null || userInfo.prop_card == null) {
                return result;
            }
            for (int i = 0; i < CollectionUtil.listSize(config.gift_list); i++) {
                AppConfig.GiftListBean gift = config.gift_list.get(i);
                int owned = UserInfoProvider.getInstance().getSpecialPropCount(gift.gift_id);
                if (owned > 0) {
                    // The owned count is written into gift.num, which setCountFromBean and
                    // sendGift then read as the card limit.
                    gift.num = owned;
                    result.add(gift);
                }
            }
            return result;
        }
        for (int i = 0; i < CollectionUtil.listSize(config.gift_list); i++) {
            AppConfig.GiftListBean gift = config.gift_list.get(i);
            boolean noble = gift.noble_level > 0;
            // The game room's quick gifts (its rose and egg buttons) are a game room's only.
            boolean quick = gift.gift_id == AppConfig.GiftListBean.GIFT_ROSE_ID || gift.gift_id == AppConfig.GiftListBean.GIFT_EGG_ID;
            // A gift shows on the noble tab only if noble_level is above 0, and on the gift tab
            // only if it is not. The rose and egg also need the GameRoom sense. The bag branch
            // above skips this filter.
            if ((tab == GiftTab.NOBLE) == noble && (!quick || sense == SendGiftSense.GameRoom)) {
                result.add(gift);
            }
        }
        return result;
    }

    private void loadTabGifts() {
        List<AppConfig.GiftListBean> gifts = getTabGifts(selectedTab);
        pages.clear();
        // Splits the gifts into pages of PAGE_SIZE: 19 gifts give pages of 8, 8 and 3. Each page
        // gets its own copy of the sublist.
        for (int start = 0; start < gifts.size(); start += PAGE_SIZE) {
            PageData<AppConfig.GiftListBean> page = new PageData<>();
            page.page_list = new ArrayList<>(gifts.subList(start, Math.min(start + PAGE_SIZE, gifts.size())));
            pages.add(page);
        }
        pageAdapter.notifyDataSetChanged();

        boolean empty = gifts.isEmpty();
        binding.layoutNoGift.setVisibility(empty ? View.VISIBLE : View.GONE);
        // INVISIBLE keeps the pager's space while the empty layout shows.
        binding.viewPager.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);

        // A new navigator is built on each load, with one circle per page.
        ScaleCircleNavigator navigator = new ScaleCircleNavigator(getContext());
        navigator.setCircleCount(pages.size());
        navigator.setNormalCircleColor(ResUtil.getColorById(R.color.white));
        navigator.setRadius(UIUtil.dip2px(getContext(), 3));
        binding.pageIndicator.setNavigator(navigator);
        binding.pageIndicator.setVisibility(pages.size() > 1 ? View.VISIBLE : View.INVISIBLE);

        // Keep the chosen gift if this tab still has it (with its current data), else drop it.
        AppConfig.GiftListBean kept = null;
        int keptPage = 0;
        if (selectedGift != null) {
            for (int i = 0; i < gifts.size(); i++) {
                if (gifts.get(i).gift_id == selectedGift.gift_id) {
                    kept = gifts.get(i);
                    // Page of the kept gift: index 10 is on page 1.
                    keptPage = i / PAGE_SIZE;
                    break;
                }
            }
        }
        // The kept gift is this tab's object, so a card's num holds the current owned count; a
        // gift not on this tab leaves nothing selected.
        selectedGift = kept;
        if (kept != null) {
            binding.viewPager.setCurrentItem(keptPage, false);
            setCountFromBean(kept);
        }
        refreshGiftInfo();
    }

    // ==================== selection ====================

    /**
     * Shows what the chosen gift gives the receiver and enables sending. Called after every change
     * of gift or count.
     */
    public void refreshGiftInfo() {
        AppConfig.GiftListBean gift = selectedGift;
        // Sending is only possible with a gift chosen.
        binding.imgSendBtn.setEnabled(gift != null);
        binding.tvMultiple.setText(ResUtil.getFormattedString(R.string.gift_count_x_b, selectedCount));
        refreshFunds();
        if (gift == null) {
            binding.layoutTop.setVisibility(View.GONE);
            binding.imgDesc.setVisibility(View.GONE);
            return;
        }
        binding.layoutTop.setVisibility(View.VISIBLE);
        // The charm and the coin return shown are per-gift values times the chosen count; the coin
        // value is cast to int.
        binding.receiverCharmValue.setText(String.valueOf(gift.charm * selectedCount));
        binding.receiverCoinValue.setText(String.valueOf((int) (gift.return_coin * selectedCount)));
        if (TextUtils.isEmpty(gift.desc_img)) {
            binding.imgDesc.setVisibility(View.GONE);
        } else {
            binding.imgDesc.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(gift.desc_img, binding.imgDesc);
        }
        // A mentor-gift choice is reported on every refresh, so each change of gift or count
        // updates the listener.
        if (targetType == TargetType.ChooseMasterGift && sendGiftListener != null) {
            sendGiftListener.onGiftSentToPlayer(gift, getGiftKey(gift), selectedCount, isBagTab());
        }
    }

    /**
     * The counts a gift offers: its own list, or the default one. A gift card offers no more than
     * the number owned. The current count stays if the gift offers it, else it goes back to 1.
     */
    public void setCountFromBean(AppConfig.GiftListBean gift) {
        List<Integer> counts = new ArrayList<>();
        // The gift's own list wins when it has entries; otherwise DEFAULT_COUNTS is used.
        List<Integer> source = gift != null && CollectionUtil.isNotEmpty(gift.nums) ? gift.nums : DEFAULT_COUNTS;
        for (Integer count : source) {
            // Null and non-positive counts are skipped.
            if (count == null || count <= 0) {
                continue;
            }
            // On the bag tab a card offers only counts up to the number owned. With 12 owned and
            // the default list, the counts are [1, 10].
            if (isBagTab() && gift != null && count > gift.num) {
                continue;
            }
            counts.add(count);
        }
        // When every count was filtered out, for example nums [10, 99] with 5 cards owned, 1 is
        // offered.
        if (counts.isEmpty()) {
            counts.add(1);
        }
        countAdapter.setItems(counts);
        // A count of 99 carries over to another gift that also offers 99; otherwise the count
        // resets to 1.
        if (!counts.contains(selectedCount)) {
            selectedCount = 1;
        }
        refreshGiftInfo();
    }

    private void initCount() {
        countAdapter = new GiftCountAdapter(new OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(int position, Integer data, View view) {
                selectedCount = data;
                showCountSelect(false);
                refreshGiftInfo();
            }
        });
        binding.recyclerCountSelect.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.recyclerCountSelect.setAdapter(countAdapter);
        // Initial list before any gift is chosen; setCountFromBean replaces it.
        countAdapter.setItems(new ArrayList<>(DEFAULT_COUNTS));
        showCountSelect(false);
        binding.layoutCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the list, and the arrow turns to match.
                showCountSelect(binding.recyclerCountSelect.getVisibility() != View.VISIBLE);
            }
        });
    }

    private void showCountSelect(boolean show) {
        binding.recyclerCountSelect.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.imgArrow.setRotation(show ? 180f : 0f);
    }

    // ==================== receivers ====================

    private boolean hasPlayerChoice() {
        // Needs a provider. A single-target panel offers no choice, except a group chat, which
        // lists its members.
        return playerProvider != null && (!singleTarget || targetType == TargetType.GroupChat);
    }

    private void initPlayers() {
        binding.tvSendTo.setText(targetNickname);
        playerAdapter = new GiftPlayerSelectAdapter(new OnItemClickListener<IPlayer>() {
            @Override
            public void onItemClick(int position, IPlayer data, View view) {
                // Tapping a player always switches back to a single receiver.
                selectedRange = GiftRange.SINGlE_USER;
                playerAdapter.setSelection(data.getUserId(), selectedRange, targetType);
                refreshRangeButtons();
                IMulPlayerProvider provider = playerProvider;
                // Shows the tapped player's nickname when the provider knows the uid; otherwise
                // the previous text stays.
                if (provider != null && provider.getUser(data.getUserId()) != null) {
                    binding.tvSendTo.setText(provider.getUser(data.getUserId()).getNickname());
                }
            }
        });
        binding.rvUserAvatar.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.rvUserAvatar.setAdapter(playerAdapter);

        View.OnClickListener rangeClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftRange range = v == binding.tvAllMicCount ? GiftRange.ALL_MIC : GiftRange.ALL_USER;
                // A second tap on the chosen range goes back to the single target.
                selectedRange = selectedRange == range ? GiftRange.SINGlE_USER : range;
                // Keeps the adapter's chosen uid when it is positive, otherwise uses the panel's
                // target.
                long selected = playerAdapter.getSelectedUserId() > 0 ? playerAdapter.getSelectedUserId() : targetUid;
                playerAdapter.setSelection(selected, selectedRange, targetType);
                refreshRangeButtons();
            }
        };
        binding.tvAllMicCount.setOnClickListener(rangeClick);
        binding.tvAllCount.setOnClickListener(rangeClick);
        refreshPlayers();
    }

    private void refreshPlayers() {
        // Without a player choice only the target's nickname shows, and the range is single.
        if (!hasPlayerChoice()) {
            selectedRange = GiftRange.SINGlE_USER;
            binding.rvUserAvatar.setVisibility(View.GONE);
            binding.tvAllMicCount.setVisibility(View.GONE);
            binding.tvAllCount.setVisibility(View.GONE);
            binding.tvSendTo.setVisibility(View.VISIBLE);
            return;
        }
        if (targetType == TargetType.GroupChat) {
            selectedRange = GiftRange.SINGlE_USER;
        }
        List<IPlayer> players = playerProvider.getPlayers();
        playerAdapter.setPlayerProvider(playerProvider);
        // The adapter gets its own copy of the provider's list; a null list becomes empty.
        playerAdapter.setItems(players != null ? new ArrayList<>(players) : new ArrayList<IPlayer>());
        long selected = playerAdapter.getSelectedUserId() > 0 ? playerAdapter.getSelectedUserId() : targetUid;
        playerAdapter.setSelection(selected, selectedRange, targetType);
        if (!playerAdapter.hasSelectedPlayer() && selectedRange == GiftRange.SINGlE_USER) {
            // The chosen player has left; fall back to the panel's target.
            playerAdapter.setSelection(targetUid, selectedRange, targetType);
        }
        binding.rvUserAvatar.setVisibility(View.VISIBLE);
        // A group chat offers single members only, so the range buttons are hidden.
        int ranges = targetType == TargetType.GroupChat ? View.GONE : View.VISIBLE;
        binding.tvAllMicCount.setVisibility(ranges);
        binding.tvAllCount.setVisibility(ranges);
        binding.tvAllMicCount.setText(ResUtil.getString(R.string.gift_dialog_actor_mic_title));
        binding.tvAllCount.setText(ResUtil.getString(R.string.gift_dialog_actor_all_title));
        refreshRangeButtons();
    }

    private void refreshRangeButtons() {
        binding.tvAllMicCount.setSelected(selectedRange == GiftRange.ALL_MIC);
        binding.tvAllCount.setSelected(selectedRange == GiftRange.ALL_USER);
        binding.tvSendTo.setVisibility(selectedRange == GiftRange.SINGlE_USER ? View.VISIBLE : View.GONE);
    }

    /**
     * Uids that receive the gift: the chosen player, the seated players (all mic) or everyone the
     * provider lists (all room); without a player choice, the panel's target.
     */
    private List<Long> getReceiverUids() {
        List<Long> uids = new ArrayList<>();
        if (!hasPlayerChoice()) {
            // A target uid of 0 or less gives no receivers, and sendGift then does nothing unless
            // the target is a family.
            if (targetUid > 0) {
                uids.add(targetUid);
            }
            return uids;
        }
        if (selectedRange == GiftRange.SINGlE_USER) {
            long uid = playerAdapter.hasSelectedPlayer() ? playerAdapter.getSelectedUserId() : targetUid;
            if (uid > 0) {
                uids.add(uid);
            }
            return uids;
        }
        List<IPlayer> players = playerProvider.getPlayers();
        for (int i = 0; i < CollectionUtil.listSize(players); i++) {
            IPlayer player = players.get(i);
            // Players: me in seat 1, A in seat 2 and B in seat 0. ALL_MIC gives [A] and ALL_USER
            // gives [A, B]. The sender is always left out.
            if (selectedRange == GiftRange.ALL_MIC && player.getSeat() <= 0) {
                continue;
            }
            if (player.getUserId() > 0 && !UserInfoProvider.getInstance().isCurrentUser(player.getUserId())) {
                uids.add(player.getUserId());
            }
        }
        return uids;
    }

    // ==================== funds ====================

    private void initFunds() {
        View.OnClickListener recharge = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cocos room uses its own recharge entry.
                if (targetType == TargetType.CocosRoom) {
                    RechargeActivity.startFromCocos(activity, true);
                } else {
                    RechargeActivity.start(activity);
                }
            }
        };
        binding.layoutFunds.setOnClickListener(recharge);
        binding.ivFundAddIcon.setOnClickListener(recharge);
        refreshFunds();
    }

    private void refreshFunds() {
        UserInfo userInfo = UserInfoProvider.getInstance().getUserInfo();
        // currency_type 1 means beans with the diamond icon; every other value shows coins.
        boolean beanGift = selectedGift != null && selectedGift.currency_type == 1;
        if (beanGift) {
            binding.ivFundsIcon.setImageResource(R.mipmap.diamond_small);
            binding.tvFundsNum.setText(String.valueOf(userInfo != null ? userInfo.bean : 0));
        } else {
            binding.ivFundsIcon.setImageResource(R.mipmap.ic_gift_coin);
            binding.tvFundsNum.setText(String.valueOf(userInfo != null ? userInfo.coin : 0));
        }
    }

    // ==================== send ====================

    private String getGiftKey(AppConfig.GiftListBean gift) {
        // Bag sends carry the prop key, for example gift id 105 becomes "9105". Coin sends carry
        // an empty key, which forwardSendResult reads as "not a card".
        return isBagTab() ? GIFT_ITEM_KEY_PREFIX + gift.gift_id : "";
    }

    private void sendGift() {
        final AppConfig.GiftListBean gift = selectedGift;
        if (gift == null) {
            return;
        }
        final int count = selectedCount;

        // A mentor-gift choice sends nothing; it hands the choice to the listener and closes.
        if (targetType == TargetType.ChooseMasterGift) {
            if (sendGiftListener != null) {
                sendGiftListener.onGiftSentToPlayer(gift, getGiftKey(gift), count, isBagTab());
            }
            dismiss();
            return;
        }

        List<Long> receivers = getReceiverUids();
        // A family send needs no receivers; every other target needs at least one.
        if (targetType != TargetType.Family && receivers.isEmpty()) {
            return;
        }
        // At least 1, so a family send with no receivers still counts one.
        int receiverCount = Math.max(1, receivers.size());

        // 余额或背包数量检查
        if (isBagTab()) {
            // A card needs count times receivers: 10 owned, count 10 and 2 receivers needs 20, so
            // the send stops with a toast. hasFunds shows its own prompt when the balance is
            // short.
            if (gift.num < count * receiverCount) {
                ToastUtil.show2(ResUtil.getString(R.string.coin_not_enough));
                return;
            }
        } else if (!hasFunds(gift, count * receiverCount)) {
            return;
        }

        if (sendGiftListener != null) {
            // Told before the request goes out, whether or not the send succeeds.
            sendGiftListener.onGiftClick(gift);
        }

        if (targetType == TargetType.Family) {
            sendFamilyGift(gift, count);
            return;
        }

        // Range sends use uid 0 and no nickname; receivers is not empty here, so get(0) is safe.
        long toUid = selectedRange == GiftRange.SINGlE_USER ? receivers.get(0) : 0L;
        String toNickname = selectedRange == GiftRange.SINGlE_USER ? getNickname(toUid) : "";
        UserInfo me = UserInfoProvider.getInstance().getUserInfo();
        // The callback carries the per-receiver count, the target and the gift key through to
        // forwardSendResult.
        SendGiftCallback callback = new SendGiftCallback(this, true, count, toUid,
                UserInfoProvider.getInstance().getUid(), String.valueOf(gift.gift_id), gift.name, getGiftKey(gift));

        int commandId;
        long sendRid;
        if (targetType == TargetType.VoiceRoom) {
            commandId = 4005;
            sendRid = rid;
        } else if (targetType == TargetType.CocosRoom) {
            commandId = 9021;
            sendRid = rid;
        } else if (targetType == TargetType.SingleChat || targetType == TargetType.GroupChat) {
            commandId = 1032;
            sendRid = extraId;
        } else {
            commandId = 1032;
            sendRid = rid;
        }
        // The range is sent along, so with toUid 0 the selectedRange value tells whether the gift
        // goes to all mics or the whole room.
        CommandOut commandOut = CmdGenerator.sendGiftCommand(commandId,
                me != null ? me.nickname : "", me != null ? me.avatar : "",
                UserInfoProvider.getInstance().getUid(), toUid, toNickname, "",
                gift.gift_id, sendRid, count, isBagTab() ? SEND_TYPE_ITEM : SEND_TYPE_COIN, selectedRange);

        // Each command has its own reply path; 9021 goes through the cocos bridge instead of the
        // socket.
        if (commandId == 4005) {
            SocketInstance.getInstance().sendRequest(commandOut, null, new SendGiftCmdListener(callback));
        } else if (commandId == 9021) {
            sendCocosGift(commandOut, count, callback);
        } else {
            SocketInstance.getInstance().sendRequest(commandOut, null, new SendGiftRespListener(this, count, callback));
        }
    }

    private boolean hasFunds(AppConfig.GiftListBean gift, int totalCount) {
        UserInfo userInfo = UserInfoProvider.getInstance().getUserInfo();
        if (gift.currency_type == 1) {
            // Cast to long before multiplying: 1000 beans times 3000000 is 3000000000, which
            // exceeds int.
            if (userInfo == null || userInfo.bean < (long) gift.bean * totalCount) {
                ToastUtil.show2(ResUtil.getString(R.string.coin_not_enough));
                return false;
            }
            return true;
        }
        if (userInfo == null || userInfo.coin < (long) gift.coin * totalCount) {
            // A coin shortfall opens the coin-miss dialog, while a bean shortfall only shows a
            // toast.
            CoinMissErrorHandler.CoinMissDialog.showIfNotShowing(activity);
            return false;
        }
        return true;
    }

    private String getNickname(long uid) {
        // Falls back to the panel's target nickname when the uid is the target or the provider
        // cannot name it.
        if (uid == targetUid || playerProvider == null || playerProvider.getUser(uid) == null) {
            return targetNickname;
        }
        return playerProvider.getUser(uid).getNickname();
    }

    /**
     * The cocos process has no socket: the command goes to the main process, which sends it and
     * answers with {"body": ..., "error": ...}.
     */
    private void sendCocosGift(CommandOut commandOut, final int count, final SendGiftCallback callback) {
        // Without the cocos activity, nothing is sent and no callback fires.
        BombCatActivity bombCatActivity = BombCatActivity.bombCatActivity;
        if (bombCatActivity == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("cocosMethod", "sendGift");
        params.put("params", GsonUtil.toJson(commandOut));
        bombCatActivity.sendMsg2Native(GsonUtil.toJson(params), "sendGift", new DataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject result = new JSONObject(s);
                    String errorJson = result.optString("error");
                    // An empty error string means no error.
                    CmdInError error = TextUtils.isEmpty(errorJson) ? null : GsonUtil.fromJson(errorJson, CmdInError.class);
                    String bodyJson = result.optString("body");
                    CMD_9021_SendGift body = TextUtils.isEmpty(bodyJson) ? null : GsonUtil.fromJson(bodyJson, CMD_9021_SendGift.class);
                    if (error != null) {
                        ToastUtil.show2(error.errStr);
                        return;
                    }
                    CmdCallbackData data = new CmdCallbackData();
                    data.giftNum = count;
                    if (body != null) {
                        data.charm = body.charm;
                        // A reply without a positive gift_num keeps the requested count.
                        data.giftNum = body.gift_num > 0 ? body.gift_num : count;
                        data.isCtlCartoon = body.is_ctl_cartoon;
                        data.appCartoonKey = body.app_cartoon_key;
                        data.showImgUidList.addAll(body.show_img_uid_list);
                    }
                    callback.onSuccess(data);
                } catch (Exception e) {
                    // Any parse failure goes to onError with code 0.
                    callback.onError(e, 0, e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                callback.onError(e, code, msg);
            }
        });
    }

    private void sendFamilyGift(final AppConfig.GiftListBean gift, final int count) {
        final boolean item = isBagTab();
        // On success the cost is taken off the cached user for the count alone. The listener gets
        // an empty receiver list and an empty key.
        ApiHelper.request(WKNetWorkApi.getFamilyService().sendGift(gift.gift_id, count, item ? SEND_TYPE_ITEM : SEND_TYPE_COIN),
                new BaseAutoObserver<BaseResponse<Void>>(disposables) {
                    @Override
                    public void onSuccess(BaseResponse<Void> response) {
                        consumeLocally(gift, item, count);
                        if (sendGiftListener != null) {
                            sendGiftListener.onGiftSent(gift, new ArrayList<Long>(), "");
                        }
                    }

                    @Override
                    public void onFailure(NetworkThrowable throwable) {
                        ToastUtil.show2(throwable.getMessage());
                    }
                });
    }

    /**
     * Takes what a successful send cost off the cached user: gift cards, beans or coins.
     */
    private static void consumeLocally(AppConfig.GiftListBean gift, boolean item, int totalCount) {
        if (gift == null) {
            return;
        }
        if (item) {
            // Cards are used up by gift id; beans and coins are deducted by unit price times
            // totalCount.
            UserInfoProvider.getInstance().consumeSpecialProp(gift.gift_id, totalCount);
        } else if (gift.currency_type == 1) {
            UserInfoProvider.getInstance().deductBean(gift.bean * totalCount);
        } else {
            UserInfoProvider.getInstance().spendCoins((long) gift.coin * totalCount);
        }
    }

    // ==================== results ====================

    /**
     * 1032的应答
     */
    public static boolean forwardSocketResponse(SendGiftDialog dialog, int giftNum, DataCallback callback,
                                                CommandIn cmdIn, CMD_1032_SendGift body, CmdInError err) {
        // An error gives a toast and onError with no Throwable. The method returns true in every
        // case.
        if (err != null) {
            ToastUtil.show2(err.errStr);
            if (callback != null) {
                callback.onError(null, err.errCode, err.errStr);
            }
            return true;
        }
        CmdCallbackData data = new CmdCallbackData();
        data.giftNum = giftNum;
        if (body != null) {
            data.charm = body.charm;
            // A reply without a positive gift_num keeps the count that was sent.
            data.giftNum = body.gift_num > 0 ? body.gift_num : giftNum;
            data.isCtlCartoon = body.is_ctl_cartoon;
            data.appCartoonKey = body.app_cartoon_key;
            data.showImgUidList.addAll(body.show_img_uid_list);
        }
        if (callback != null) {
            callback.onSuccess(data);
        }
        return true;
    }

    /**
     * 4005的应答
     */
    public static boolean forwardCmdResult(DataCallback callback, CommandIn cmdIn, CMD_4005_SendGift body, CmdInError err) {
        if (err != null) {
            ToastUtil.show2(err.errStr);
            if (callback != null) {
                callback.onError(null, err.errCode, err.errStr);
            }
            return true;
        }
        CmdCallbackData data = new CmdCallbackData();
        if (body != null) {
            data.charm = body.charm;
            // Unlike 1032, there is no fallback: a null body leaves giftNum at 0.
            data.giftNum = body.gift_num;
            data.isCtlCartoon = body.is_ctl_cartoon;
            data.appCartoonKey = body.app_cartoon_key;
            data.showImgUidList.addAll(body.show_img_uid_list);
        }
        if (callback != null) {
            callback.onSuccess(data);
        }
        return true;
    }

    /**
     * A send was accepted: the cost is taken off the cached user, the panel shows the new funds,
     * and the listener is told (for chats only after the gift's chat message has gone out).
     */
    public static void forwardSendResult(SendGiftDialog dialog, boolean needRefresh, int giftCount, long targetId,
                                         long senderid, String giftid, String giftName, String extraData,
                                         CmdCallbackData data) {
        int giftId;
        try {
            // The id travels as text; a non-numeric id ends here, with nothing deducted or
            // reported.
            giftId = Integer.parseInt(giftid);
        } catch (NumberFormatException e) {
            return;
        }
        AppConfig.GiftListBean gift = ConfigProvider.getInstance().getGiftList(giftId);
        List<Long> receivers = new ArrayList<>();
        // Receivers named by the server come first, then the single target. Count 10 to three
        // listed uids deducts 30.
        if (data != null && CollectionUtil.isNotEmpty(data.showImgUidList)) {
            receivers.addAll(data.showImgUidList);
        } else if (targetId > 0) {
            receivers.add(targetId);
        }
        // giftCount is per receiver.
        consumeLocally(gift, !TextUtils.isEmpty(extraData), giftCount * Math.max(1, receivers.size()));

        // consumeLocally's UserInfoRefreshEvent refreshes the funds and the bag of an open dialog.
        if (dialog == null) {
            return;
        }

        // Chats report to the listener only after the chat message is sent, through
        // forwardChatMsg.
        if (dialog.targetType == TargetType.SingleChat || dialog.targetType == TargetType.GroupChat) {
            dialog.sendGiftChatMsg(gift, giftName, giftCount, data, receivers);
            return;
        }
        // The third value is the animation key the server chose for this send.
        if (dialog.sendGiftListener != null && gift != null) {
            dialog.sendGiftListener.onGiftSent(gift, receivers, data != null ? data.appCartoonKey : "");
        }
    }

    /**
     * Puts the sent gift into the chat as a gift message.
     */
    private void sendGiftChatMsg(AppConfig.GiftListBean gift, String giftName, int giftCount, CmdCallbackData data, List<Long> receivers) {
        SendInfo sendInfo = new SendInfo(IChatMsg.TYPE_GIFT);
        ExtGift extGift = new ExtGift();
        extGift.setGiftId(gift != null ? gift.gift_id : 0);
        extGift.setGiftName(giftName);
        extGift.setImage(gift != null ? gift.img : "");
        extGift.setNum(giftCount);
        // The receiver's name is the first receiver's nickname, or the panel's target when there
        // are none.
        extGift.setRecvName(receivers.isEmpty() ? targetNickname : getNickname(receivers.get(0)));
        if (data != null) {
            extGift.setCharm(data.charm);
            extGift.setAppCartoonKey(data.appCartoonKey);
            extGift.setShowImgUidList(new ArrayList<>(data.showImgUidList));
        }
        sendInfo.gift = extGift;
        // Kept on the panel until forwardChatMsg hands them to the listener.
        pendingChatGift = gift;
        pendingChatReceivers = receivers;

        // The open chat sends it as its own messages and shows it in its list.
        ChatMsgSendCallback callback = new ChatMsgSendCallback(this);
        // activity must be a GroupChatActivity for group chats and a SingleChatActivity for single
        // chats; any other type makes the cast throw ClassCastException.
        if (targetType == TargetType.GroupChat) {
            ((GroupChatActivity) activity).sendMsg(sendInfo, callback);
        } else {
            ((SingleChatActivity) activity).sendMsg(sendInfo, callback);
        }
    }

    /**
     * The gift's chat message is out: the listener gets the gift with the message's id.
     */
    public static void forwardChatMsg(SendGiftDialog dialog, IChatMsg msg) {
        if (dialog == null) {
            return;
        }
        AppConfig.GiftListBean gift = dialog.pendingChatGift;
        List<Long> receivers = dialog.pendingChatReceivers != null ? dialog.pendingChatReceivers : new ArrayList<Long>();
        // Cleared before the listener runs, so a later message cannot report this gift again.
        dialog.pendingChatGift = null;
        dialog.pendingChatReceivers = null;
        if (dialog.sendGiftListener != null && gift != null) {
            dialog.sendGiftListener.onGiftSent(gift, receivers, msg != null ? msg.getMsgId() : "");
        }
    }
}
