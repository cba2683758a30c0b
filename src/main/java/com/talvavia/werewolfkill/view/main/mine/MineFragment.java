/*
 * Shows the current user's "mine" page: avatar, nickname, coins, level, reputation, experience,
 * charm, noble level and a grid of shortcuts that open other screens or web pages and log each
 * tap. User data comes from UserInfoProvider: refresh() asks it to reload, and a
 * UserInfoRefreshEvent delivered on the main thread redraws the user fields, the recharge discount
 * and the newbie block. Home state comes from the activity-scoped MainViewModel; its LiveData
 * updates only the battle pass dot, while updateHomeState sets visitors, storyteller rank and
 * check-in hints. Every view update needs binding, which onCreateView sets.
 */
package com.talvavia.werewolfkill.view.main.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseActivity;
import com.talvavia.werewolfkill.base.BaseFragment;
import com.talvavia.werewolfkill.bean.CareInfo;
import com.talvavia.werewolfkill.bean.DiscountInfo;
import com.talvavia.werewolfkill.bean.UserInfo;
import com.talvavia.werewolfkill.bean.config.StoryTellerLevelInfo;
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO;
import com.talvavia.werewolfkill.common.launcher.MainLauncher;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.common.stat.StatInst;
import com.talvavia.werewolfkill.common.storage.StorageUser;
import com.talvavia.werewolfkill.databinding.MineFragmentBinding;
import com.talvavia.werewolfkill.event.UserInfoRefreshEvent;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.StoryTellerConfigProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.util.ViewUtil;
import com.talvavia.werewolfkill.view.giftrecord.GiftRecordActivity;
import com.talvavia.werewolfkill.view.main.game.bean.HomeState;
import com.talvavia.werewolfkill.view.main.listener.FragmentChangeListener;
import com.talvavia.werewolfkill.view.main.vm.MainViewModel;
import com.talvavia.werewolfkill.view.mall.bag.BagActivityNew;
import com.talvavia.werewolfkill.view.mall.dress.DressNewActivity;
import com.talvavia.werewolfkill.view.mall.recharge.RechargeActivity;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;
import com.talvavia.werewolfkill.view.settings.SettingsActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements FragmentChangeListener, View.OnClickListener {

    /**
     * Shared with the host activity, so the home state seen here is the one that activity's other
     * components see.
     */
    private MainViewModel viewModel;
    private MineFragmentBinding binding;

    /**
     * The text is written only while the badge is hidden, so once the badge is shown it keeps its
     * first discount value until a null discount hides it again.
     */
    private void updateDiscount() {
        DiscountInfo info = ConfigProvider.getInstance().getRechargeDiscount();
        if (info != null) {
            if (binding.discount.getVisibility() == View.GONE) {
                binding.discount.setText(ResUtil.getFormattedString(R.string.recharge_discount_text, info.discount));
                binding.discount.setVisibility(View.VISIBLE);
            }
        } else {
            binding.discount.setVisibility(View.GONE);
        }
    }

    private void updateNewbieLayout() {
        // Expects the provider to return a user here; the register time is in seconds, so it is
        // scaled by 1000L to compare in milliseconds as longs.
        UserInfo userInfo = UserInfoProvider.getInstance().getUserInfo();
        // Hidden only once the user is above level 5 and registered more than a week ago
        boolean newbie = userInfo.level <= 5
                || System.currentTimeMillis() - userInfo.register_time_unix * 1000L <= 1000L * 60 * 60 * 24 * 7;
        // Example: level 6 registered 8 days ago hides the block; level 6 registered 3 days ago,
        // or level 5 at any age, shows it.
        binding.layoutNewbie.setVisibility(newbie ? View.VISIBLE : View.GONE);
    }

    private void updateBattlePassRedDot(HomeState homeState) {
        // The LiveData value may be null before any home state arrives, so the dot is left as is.
        if (homeState == null) {
            return;
        }
        binding.ivGloryRd.setVisibility(homeState.redPoint.battle_pass ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the care avatar when the provider has care info, otherwise the default placeholder;
     * the null binding check lets refresh() call it before the view exists.
     */
    private void updateCareAvatar() {
        if (binding == null) {
            return;
        }
        CareInfo careInfo = UserInfoProvider.getInstance().getCareInfo();
        if (careInfo != null) {
            binding.careAvatarView.showAvatar(careInfo.avatar, careInfo.current_avatar);
            binding.careAvatarView.setVisibility(View.VISIBLE);
            binding.careDefaultView.setVisibility(View.GONE);
        } else {
            binding.careAvatarView.setVisibility(View.GONE);
            binding.careDefaultView.setVisibility(View.VISIBLE);
        }
    }

    private void updateUserInfo() {
        UserInfoDTO data = UserInfoProvider.getInstance().getUserInfoDTO();
        // If the DTO or its user is missing, the views keep whatever they showed before.
        if (data == null) {
            return;
        }
        UserInfo userInfo = data.user_info;
        if (userInfo == null) {
            return;
        }

        binding.avatarView.showAvatar(userInfo.avatar, userInfo.current_avatar);
        binding.tvNickname.setText(userInfo.nickname.trim());
        // The same noble level drives both the nickname styling and the noble badge.
        binding.tvNickname.setNobleLevel(userInfo.getLevelByNobleInfo());
        binding.coinCount.setText(String.valueOf(userInfo.coin));
        binding.tvLv.setText(ResUtil.getFormattedString(R.string.user_level_text, userInfo.level));
        binding.tvReputation.setText(ResUtil.getFormattedString(R.string.reputation_point_text, userInfo.credit_score));
        binding.expProgress.setExp(userInfo.xp, userInfo.next_level_xp);
        binding.expProgress.setLevelCountColor(ResUtil.getColorById(R.color.mate_text_color));
        binding.charmView.setCharm(userInfo.charm);
        binding.nobleView.setNobleLevel(userInfo.getLevelByNobleInfo());

        // The profile counts as incomplete when the avatar equals the fixed default value, the
        // area or its province is missing, or the birthday is empty.
        boolean needPerfectProfile = "https://avatar.example/default".equals(userInfo.avatar) || userInfo.area == null || StringUtil.isEmpty(userInfo.area.province) || StringUtil.isEmpty(userInfo.birthday);
        // Defaults to true and is set to false when the avatar is tapped, so after that tap the
        // tips stay hidden.
        boolean showTips = StorageUser.getBoolean3("__SHOW_PERFECT_PROFILE_TIPS__", true);
        binding.profileTips.setVisibility(needPerfectProfile && showTips ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refresh() {
        // Runs before the binding check because it does its own null check.
        updateCareAvatar();
        // 刷新用户数据
        UserInfoProvider.getInstance().refreshUserInfo();
        // The reload is requested even without a view; the user fields are redrawn later by the
        // refresh event.
        if (binding == null) {
            return;
        }
        updateDiscount();
        updateNewbieLayout();
    }

    @Override
    public void updateHomeState(HomeState homeState) {
        if (binding == null) {
            return;
        }
        // The count text changes only when there are new visitors; otherwise the badge is hidden
        // and its old text stays unseen.
        if (homeState.new_visitor_num > 0) {
            binding.visitorsCount.setText(String.valueOf(homeState.new_visitor_num));
        }
        binding.visitorsCount.setVisibility(homeState.new_visitor_num > 0 ? View.VISIBLE : View.GONE);

        // Placeholder shown when the rank is neither 1 nor 2 or no rank name is found.
        String hostRankName = ResUtil.getString(R.string.null_);
        HomeState.StorytellerInfo storyteller_info = homeState.storyteller_info;
        // Rank 1 reads the backup level table and rank 2 the main one; for example rank 2 with
        // level 3 shows the rank name of getLevelInfo(3), if it has one.
        if (storyteller_info.level_rank == 1) {
            StoryTellerLevelInfo levelInfo = StoryTellerConfigProvider.INSTANCE.getBackupLevelInfo(storyteller_info.level);
            if (levelInfo != null && !TextUtils.isEmpty(levelInfo.getRankName())) {
                hostRankName = levelInfo.getRankName();
            }
        } else if (storyteller_info.level_rank == 2) {
            StoryTellerLevelInfo levelInfo = StoryTellerConfigProvider.INSTANCE.getLevelInfo(storyteller_info.level);
            if (levelInfo != null && !TextUtils.isEmpty(levelInfo.getRankName())) {
                hostRankName = levelInfo.getRankName();
            }
        }
        binding.tvBloodHost.setText(hostRankName);

        // 是否签到
        if (homeState.bean_checkin == 1) {
            // When checked in, the reward hint and its triangle hide and the task dot shows only
            // if bean_task is above zero; otherwise the hint shows and the dot is hidden.
            binding.tvTaskRewardTips.setVisibility(View.GONE);
            binding.taskRewardTipsTriangle.setVisibility(View.GONE);
            // 是否展示任务红点
            boolean needReddot = homeState.redPoint.bean_task > 0;
            binding.redDotTask.setVisibility(needReddot ? View.VISIBLE : View.GONE);
        } else {
            binding.tvTaskRewardTips.setVisibility(View.VISIBLE);
            binding.taskRewardTipsTriangle.setVisibility(View.VISIBLE);
            binding.redDotTask.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == binding.layoutBloodHost) {
            WebViewLauncher.openPresenter();
            StatInst.trackButtonClick(getPageName(), "storyteller");
        } else if (view == binding.ivTask) {
            WebViewLauncher.openMainTask(view.getContext());
            StatInst.trackButtonClick(getPageName(), "task");
        } else if (view == binding.ivGlory) {
            StatInst.trackButtonClick(getPageName(), "honor");
            MainLauncher.launchGlory(view.getContext(), "");
        } else if (view == binding.layoutVisitors) {
            WebViewLauncher.openVisitor();
            StatInst.trackButtonClick(getPageName(), "seeMe");
        } else if (view == binding.layoutNoble) {
            WebViewLauncher.openVip();
            StatInst.trackButtonClick(getPageName(), "noble");
        } else if (view == binding.layoutReputation) {
            WebViewLauncher.openCreditScore();
            StatInst.trackButtonClick(getPageName(), "creditScore");
        } else if (view == binding.layoutNewbieTask) {
            WebViewLauncher.openNewbieTask();
            StatInst.trackButtonClick(getPageName(), "newbie");
        } else if (view == binding.layoutGameRecords) {
            WebViewLauncher.openGameHistory();
            StatInst.trackButtonClick(getPageName(), "gameRecord");
        } else if (view == binding.layoutSettings) {
            ActivityLaunchUtil.startActivity(getContext(), SettingsActivity.class);
            StatInst.trackButtonClick(getPageName(), "setting");
        } else if (view == binding.layoutCareRank) {
            ActivityLaunchUtil.startActivity(getContext(), GiftRecordActivity.class);
            StatInst.trackButtonClick(getPageName(), "guardList");
        } else if (view == binding.avatarView) {
            // Clears the flag so the profile tips stay hidden the next time updateUserInfo runs.
            StorageUser.putBoolean3("__SHOW_PERFECT_PROFILE_TIPS__", false);
            UserProfileActivity.start(getContext(), UserInfoProvider.getInstance().getUid());
            StatInst.trackButtonClick(getPageName(), "mine");
        } else if (view == binding.layoutCoin) {
            RechargeActivity.Companion.start(getContext());
            StatInst.trackButtonClick(getPageName(), "charge");
        } else if (view == binding.layoutDress) {
            DressNewActivity.Companion.start(getContext());
            StatInst.trackButtonClick(getPageName(), "mall");
        } else if (view == binding.layoutMineBag) {
            BagActivityNew.Companion.launch(getContext());
            StatInst.trackButtonClick(getPageName(), "bag");
        } else if (view == binding.layoutPrivateRoom) {
            WebViewLauncher.openPrivateRoom();
            StatInst.trackButtonClick(getPageName(), "privateRoom");
        } else if (view == binding.layoutInvite) {
            WebViewLauncher.openInviteFriend();
            StatInst.trackButtonClick(getPageName(), "inviteFriends");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container because the fragment returns the root and the framework
        // adds it.
        binding = MineFragmentBinding.inflate(inflater, container, false);
        // 设置状态栏高度
        ViewUtil.setViewSize(binding.spaceStatusBar, 0, QMUIStatusBarHelper.getStatusbarHeight(getContext()));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateCareAvatar();
    }

    /**
     * Delivered on the main thread, so views can be changed directly; the check skips the event
     * when there is no view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoRefreshEvent(UserInfoRefreshEvent event) {
        if (binding == null) {
            return;
        }
        updateUserInfo();
        updateDiscount();
        updateNewbieLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the host activity, which must be a BaseActivity for the cast to succeed.
        viewModel = new ViewModelProvider((BaseActivity) getActivity()).get(MainViewModel.class);

        // Fills the views from the provider's current data before any refresh event arrives.
        updateUserInfo();

        binding.ivTask.setOnClickListener(this);
        binding.ivGlory.setOnClickListener(this);
        binding.layoutNoble.setOnClickListener(this);
        binding.layoutVisitors.setOnClickListener(this);
        binding.layoutReputation.setOnClickListener(this);
        binding.layoutNewbieTask.setOnClickListener(this);
        binding.layoutGameRecords.setOnClickListener(this);
        binding.layoutInvite.setOnClickListener(this);
        binding.layoutSettings.setOnClickListener(this);
        binding.layoutCareRank.setOnClickListener(this);
        binding.avatarView.setOnClickListener(this);
        binding.layoutCoin.setOnClickListener(this);
        binding.layoutDress.setOnClickListener(this);
        binding.layoutMineBag.setOnClickListener(this);
        binding.layoutPrivateRoom.setOnClickListener(this);
        binding.layoutBloodHost.setOnClickListener(this);

        // Tied to the view lifecycle, so the observer stops when the view is destroyed; on change
        // only the battle pass dot updates.
        viewModel.getHomeState().observe(getViewLifecycleOwner(), state -> {
            updateBattlePassRedDot(state);
        });
        // Applies the current home state once, since the observer above handles only the battle
        // pass dot.
        updateHomeState(viewModel.getHomeState().getValue());
    }

    /**
     * Page name passed with every tap logged in onClick.
     */
    public String getPageName() {
        return "mine_page";
    }

}
