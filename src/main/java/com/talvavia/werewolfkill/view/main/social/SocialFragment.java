package com.talvavia.werewolfkill.view.main.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.libchat.Conversation;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.werewolfkill.base.BaseActivity;
import com.talvavia.werewolfkill.base.BaseFragment;
import com.talvavia.werewolfkill.base.BaseFragmentObserver;
import com.talvavia.werewolfkill.bean.FamilyInfo;
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.common.stat.StatInst;
import com.talvavia.werewolfkill.databinding.SocialFamilyItemBinding;
import com.talvavia.werewolfkill.databinding.SocialFragmentBinding;
import com.talvavia.werewolfkill.databinding.SocialMasterItemBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.util.DeviceUtil;
import com.talvavia.werewolfkill.view.chat.con.ConversationFragment;
import com.talvavia.werewolfkill.view.chat.data.ConversationViewModel;
import com.talvavia.werewolfkill.view.family.detail.FamilyDetailActivity;
import com.talvavia.werewolfkill.view.family.mine.FamilyMineActivity;
import com.talvavia.werewolfkill.view.family.recommend.FamilyRecommendActivity;
import com.talvavia.werewolfkill.view.family.recommend.RecommendBean;
import com.talvavia.werewolfkill.view.friend.MyFriendActivity;
import com.talvavia.werewolfkill.view.lovers.LoversActivity;
import com.talvavia.werewolfkill.view.main.MainActivity;
import com.talvavia.werewolfkill.view.main.game.bean.HomeState;
import com.talvavia.werewolfkill.view.main.listener.FragmentChangeListener;
import com.talvavia.werewolfkill.view.main.social.bean.RecommendMaster;
import com.talvavia.werewolfkill.view.main.social.bean.RecommendUser;
import com.talvavia.werewolfkill.view.main.social.roomlist.SocialRoomListFragment;
import com.talvavia.werewolfkill.view.mentor.MasterActivity;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;

import java.util.List;

/**
 * 社交 Tab：顶部是好友、家族、恋人、师徒入口和加好友按钮；没有家族或师父时推荐两个家族、两个师父；
 * 下方两页分别是会话列表和好友所在的房间。
 * Red points come from the home state MainActivity keeps, the chat tab's count from the
 * conversations in the local database plus unread mails.
 */
public class SocialFragment extends BaseFragment implements FragmentChangeListener {

    private static final int PAGE_CHAT = 0;
    private static final int PAGE_ROOM = 1;

    private SocialFragmentBinding binding;
    private ConversationViewModel conversationViewModel;
    private AddFriendPop addFriendPop;

    public String getStatPage() {
        return "message_page";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SocialFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        conversationViewModel = new ViewModelProvider((BaseActivity) getActivity()).get(ConversationViewModel.class);
        binding.spaceStatusBar.getLayoutParams().height = DeviceUtil.getStatusBarHeight(getActivity());

        binding.imgFriendList.setOnClickListener(clickListener);
        binding.imgFamily.setOnClickListener(clickListener);
        binding.imgLovers.setOnClickListener(clickListener);
        binding.imgMentoring.setOnClickListener(clickListener);
        binding.imgAdd.setOnClickListener(clickListener);
        binding.tvChat.setOnClickListener(clickListener);
        binding.tvRoom.setOnClickListener(clickListener);

        initViewPager();
        conversationViewModel.getDbConversations().observe(getViewLifecycleOwner(), this::updateChatRedDot);

        binding.layoutRecommendFamily.setVisibility(View.GONE);
        binding.layoutRecommendMaster.setVisibility(View.GONE);
        updateHomeState(MainActivity.homeState);
        loadRecommends();
    }

    private void initViewPager() {
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return position == PAGE_CHAT ? new ConversationFragment() : new SocialRoomListFragment();
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectTab(position);
            }
        });
        selectTab(PAGE_CHAT);
    }

    /**
     * Marks the tab of the page shown and moves the underline below it.
     */
    private void selectTab(int position) {
        final TextView selected = position == PAGE_CHAT ? binding.tvChat : binding.tvRoom;
        binding.tvChat.setSelected(position == PAGE_CHAT);
        binding.tvRoom.setSelected(position == PAGE_ROOM);
        binding.tvChat.getPaint().setFakeBoldText(position == PAGE_CHAT);
        binding.tvRoom.getPaint().setFakeBoldText(position == PAGE_ROOM);
        binding.tvChat.invalidate();
        binding.tvRoom.invalidate();
        // Positions are known only after layout, so the underline is moved once the tab is laid
        // out.
        selected.post(() -> {
            if (binding == null) {
                return;
            }
            float tabCenter = binding.layoutSocialType.getLeft() + selected.getLeft() + selected.getWidth() / 2f;
            binding.ivUnderline.setTranslationX(tabCenter - binding.ivUnderline.getLeft() - binding.ivUnderline.getWidth() / 2f);
        });
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == binding.imgFriendList) {
                ActivityLaunchUtil.startActivity(v.getContext(), MyFriendActivity.class);
                StatInst.trackButtonClick(getStatPage(), "friendList");
            } else if (v == binding.imgFamily) {
                if (UserInfoProvider.getInstance().getFamilyId() > 0) {
                    ActivityLaunchUtil.startActivity(v.getContext(), FamilyMineActivity.class);
                } else {
                    ActivityLaunchUtil.startActivity(v.getContext(), FamilyRecommendActivity.class);
                }
                StatInst.trackButtonClick(getStatPage(), "family");
            } else if (v == binding.imgLovers) {
                LoversActivity.start(v.getContext(), UserInfoProvider.getInstance().getUid());
                StatInst.trackButtonClick(getStatPage(), "couple");
            } else if (v == binding.imgMentoring) {
                MasterActivity.startMaster(v.getContext(), UserInfoProvider.getInstance().getUid());
                StatInst.trackButtonClick(getStatPage(), "mentorship");
            } else if (v == binding.imgAdd) {
                showAddFriendPop(v);
            } else if (v == binding.tvChat) {
                binding.viewPager.setCurrentItem(PAGE_CHAT);
            } else if (v == binding.tvRoom) {
                binding.viewPager.setCurrentItem(PAGE_ROOM);
            }
        }
    };

    private void showAddFriendPop(View anchor) {
        if (addFriendPop == null) {
            addFriendPop = new AddFriendPop(anchor.getContext());
            addFriendPop.setOnItemClickListener(new AddFriendPop.OnItemClickListener() {
                @Override
                public void onSearchFriend() {
                    SearchUserDialog dialog = new SearchUserDialog(getActivity());
                    // A found user's profile opens, where the friend request is sent.
                    dialog.setSearchListener(new SearchUserDialog.OnSearchListener() {
                        @Override
                        public void onSearch(String userId, UserInfoDTO dto) {
                            if (getActivity() != null) {
                                UserProfileActivity.start(getActivity(), Long.parseLong(userId));
                            }
                        }
                    });
                    dialog.show();
                    StatInst.trackButtonClick(getStatPage(), "searchFriend");
                }

                @Override
                public void onInviteWx() {
                    WebViewLauncher.openInviteFriend();
                    StatInst.trackButtonClick(getStatPage(), "inviteFriend");
                }
            });
        }
        addFriendPop.show(anchor);
    }

    /**
     * Families are recommended only to users without a family, masters only to users without a
     * master; each list shows at most two and hides when empty.
     */
    private void loadRecommends() {
        if (UserInfoProvider.getInstance().getFamilyId() <= 0) {
            ApiHelper.request(WKNetWorkApi.getFamilyService().recommendFamily("", 1, 2),
                    new BaseFragmentObserver<BaseResponse<List<RecommendBean>>>(this) {
                        @Override
                        public void onSuccess(BaseResponse<List<RecommendBean>> response) {
                            if (binding != null) {
                                showRecommendFamilies(response.data);
                            }
                        }
                    });
        }
        if (!MainActivity.homeState.has_master) {
            // Type 1 is the list of masters, as RMDMasterActivity asks it when a master is sought.
            ApiHelper.request(WKNetWorkApi.getMasterService().getRecommendMasterList(1, 0, 2),
                    new BaseFragmentObserver<BaseResponse<RecommendMaster>>(this) {
                        @Override
                        public void onSuccess(BaseResponse<RecommendMaster> response) {
                            if (binding != null && response.data != null) {
                                showRecommendMasters(response.data.recommend_list);
                            }
                        }
                    });
        }
    }

    private void showRecommendFamilies(List<RecommendBean> families) {
        if (CollectionUtil.isEmpty(families)) {
            binding.layoutRecommendFamily.setVisibility(View.GONE);
            return;
        }
        binding.layoutRecommendFamily.setVisibility(View.VISIBLE);
        bindFamily(binding.layoutFamily1, CollectionUtil.getAt(families, 0));
        bindFamily(binding.layoutFamily2, CollectionUtil.getAt(families, 1));
    }

    private void bindFamily(SocialFamilyItemBinding item, RecommendBean family) {
        if (family == null) {
            item.getRoot().setVisibility(View.INVISIBLE);
            return;
        }
        item.getRoot().setVisibility(View.VISIBLE);
        item.familyFlag.setFamilyInfo(family.icon, family.current_accessory, family.level);
        item.tvFamilyName.setText(family.name);
        item.tvLocation.setText(family.city);
        // Members over the limit, e.g. 12/50.
        item.tvPeopleCount.setText(StringUtil.format("%d/%d", family.num, family.num_limit));
        item.getRoot().setOnClickListener(v -> FamilyDetailActivity.launch(v.getContext(), family.fid));
    }

    private void showRecommendMasters(List<RecommendUser> masters) {
        if (CollectionUtil.isEmpty(masters)) {
            binding.layoutRecommendMaster.setVisibility(View.GONE);
            return;
        }
        binding.layoutRecommendMaster.setVisibility(View.VISIBLE);
        bindMaster(binding.layoutMaster1, CollectionUtil.getAt(masters, 0));
        bindMaster(binding.layoutMaster2, CollectionUtil.getAt(masters, 1));
    }

    private void bindMaster(SocialMasterItemBinding item, RecommendUser master) {
        if (master == null) {
            item.getRoot().setVisibility(View.INVISIBLE);
            return;
        }
        item.getRoot().setVisibility(View.VISIBLE);
        item.avatarView.setAvatar(master.avatar, master.current_avatar);
        item.tvNickname.setText(StringUtil.isEmpty(master.remark) ? master.nickname : master.remark);
        item.tvNickname.setNobleLevel(master.noble_level);
        item.genderView.setGender(master.gender);
        item.charmView.setCharm(master.charm);
        item.userLevelView.setLevel(master.level);
        item.prestigeLevelView.setPrestige(master.level, master.tag);
        item.getRoot().setOnClickListener(v -> UserProfileActivity.start(v.getContext(), master.uid));
    }

    /**
     * Unread messages of every conversation plus unread mails; over 99 shows "99+".
     */
    private void updateChatRedDot(List<Conversation> conversations) {
        if (binding == null) {
            return;
        }
        int unread = MainActivity.homeState.mail_info.unread_message_num;
        if (conversations != null) {
            for (Conversation conversation : conversations) {
                unread += conversation.getLastTime();
            }
        }
        binding.tvChatRedDot.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        binding.tvChatRedDot.setText(unread > 99 ? "99+" : String.valueOf(unread));
    }

    @Override
    public void refresh() {
        if (binding == null) {
            return;
        }
        updateHomeState(MainActivity.homeState);
        loadRecommends();
    }

    @Override
    public void updateHomeState(HomeState homeState) {
        if (binding == null || homeState == null) {
            return;
        }
        HomeState.RedPoint redPoint = homeState.redPoint;
        binding.familyRedPoint.setVisibility(redPoint.family ? View.VISIBLE : View.GONE);
        binding.mentorRedPoint.setVisibility(redPoint.mentorship > 0 ? View.VISIBLE : View.GONE);
        binding.coupleRedPoint.setVisibility(redPoint.couple > 0 ? View.VISIBLE : View.GONE);
        // The family tip (with its arrow) shows while the family has intimacy to collect.
        FamilyInfo familyInfo = null;
        if (UserInfoProvider.getInstance().getValue() != null) {
            familyInfo = UserInfoProvider.getInstance().getValue().family_info;
        }
        boolean familyTip = familyInfo != null && familyInfo.red_point;
        binding.ivFamilyBoxNewTip.setVisibility(familyTip ? View.VISIBLE : View.GONE);
        binding.arrowIndicator.setVisibility(familyTip ? View.VISIBLE : View.GONE);
        if (homeState.has_master) {
            binding.layoutRecommendMaster.setVisibility(View.GONE);
        }
        updateChatRedDot(conversationViewModel.getDbConversations().getValue());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
