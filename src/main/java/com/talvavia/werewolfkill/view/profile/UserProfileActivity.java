/*
 * Shows a player's profile page, or the current user's own. The start helpers pack the user id and
 * flags into an Intent, and onCreate inflates the layout off the main thread before requesting the
 * profile. Each successful response goes through bindProfile, which stores the DTO in userInfoDto
 * and fills every section through the bind helpers. onClick routes taps on those sections to other
 * screens, dialogs or web pages, and most of its branches need userInfoDto to be loaded. onResume
 * reloads only after a first load, so coming back from another screen refreshes the page; liking
 * and adding a friend instead patch the cached DTO and redraw only the affected views.
 */
package com.talvavia.werewolfkill.view.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.talvavia.giftplayer.GiftVideoView;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseActivity;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.bean.FamilyInfo;
import com.talvavia.werewolfkill.bean.MentorInfo;
import com.talvavia.werewolfkill.bean.UserInfo;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.bean.dto.StoryTellerInfo;
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO;
import com.talvavia.werewolfkill.bean.value_enum.FamilyRoleEnum;
import com.talvavia.werewolfkill.bean.value_enum.TutorialType;
import com.talvavia.werewolfkill.common.FileConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtilsX;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.common.media.view.MediaViewActivity;
import com.talvavia.werewolfkill.common.stat.StatConstant;
import com.talvavia.werewolfkill.databinding.UserProfileActivityBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.util.DownloadUtil;
import com.talvavia.werewolfkill.util.NumberUtil;
import com.talvavia.werewolfkill.util.StoryTellerHelper;
import com.talvavia.werewolfkill.util.ViewUtil;
import com.talvavia.werewolfkill.view.chat.single.SingleChatActivity;
import com.talvavia.werewolfkill.view.family.detail.FamilyDetailActivity;
import com.talvavia.werewolfkill.view.family.mine.FamilyMineActivity;
import com.talvavia.werewolfkill.view.gameroom.dialog.AddFriendDialog;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.AbsSendGiftListener;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.SendGiftDialog;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.SendGiftSense;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.TargetType;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.animator.GiftAnimatorProfile;
import com.talvavia.werewolfkill.view.giftrecord.GiftRecordActivity;
import com.talvavia.werewolfkill.view.lovers.LoversActivity;
import com.talvavia.werewolfkill.view.main.social.bean.EnterRoomBuilder;
import com.talvavia.werewolfkill.view.main.social.bean.RoomType;
import com.talvavia.werewolfkill.view.mall.bag.BagActivityNew;
import com.talvavia.werewolfkill.view.mall.bag.model.BagTab;
import com.talvavia.werewolfkill.view.mentor.MasterActivity;
import com.talvavia.werewolfkill.widget.AvatarMentorView;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.WKSVGAImageView;
import com.talvavia.werewolfkill.widget.dialog.LongPressTextDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.cocos2dx.javascript.BombCatRoomManager;

/**
 * 用户信息
 */

public class UserProfileActivity extends BaseActivity implements View.OnClickListener, AddFriendDialog.AddFriendListener {

    /**
     * Last profile returned by the server; null until the first successful response. onClick,
     * onResume and several bind helpers read it rather than taking it as a parameter.
     */
    private UserInfoDTO userInfoDto;
    /**
     * Whose profile is shown; onCreate falls back to the current user's uid when the Intent
     * carries none.
     */
    private long userId;
    /**
     * When false, the user's current room entry stays hidden even if the server reports a room.
     */
    private boolean joinRoomFlag;

    /**
     * Assigned only once asynchronous inflation finishes, so it is still null while the layout is
     * being built.
     */
    private UserProfileActivityBinding binding;

    /**
     * Plays the animation for gifts sent from this page.
     */
    private GiftAnimatorProfile giftAnimatorProfile = new GiftAnimatorProfile();

    /**
     * Default entry point: room entry allowed and not opened from the Cocos game.
     */
    public static void start(Context context, long userId) {
        startWithRoomFlag(context, userId, true);
    }

    public static void startWithRoomFlag(Context context, long userId, boolean joinRoomFlag) {
        startWithCocosFlag(context, userId, joinRoomFlag, false);
    }
    
    /**
     * The extra keys written here must match the keys onCreate reads back.
     */
    public static void startWithCocosFlag(Context context, long userId, boolean joinRoomFlag, boolean isFromCocos) {
        Intent intent = ActivityLaunchUtil.createIntent(context, UserProfileActivity.class);
        intent.putExtra("KEY_USER_ID", userId);
        intent.putExtra("KEY_JOIN_ROOM_FLAG", joinRoomFlag);
        intent.putExtra("isFromCocos", isFromCocos);
        context.startActivity(intent);
    }

    /**
     * AddFriendListener callback from the dialog opened in onClick; it updates the friend state
     * locally without reloading the profile.
     */
    @Override
    public void onAddFriend() {
        updateFriendState(true);
    }

    /**
     * Writing into the cached DTO matters because onClick reads is_my_friend to choose between the
     * add-friend dialog and the chat screen on the next tap.
     */
    private void updateFriendState(boolean isFriend) {
        userInfoDto.user_info.is_my_friend = isFriend;
        updateAddFriendButton(isFriend);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no id in the Intent this falls back to the current uid, so the page shows the
        // user's own profile.
        userId = getIntent().getLongExtra("KEY_USER_ID", UserInfoProvider.getInstance().getUid());
        joinRoomFlag = getIntent().getBooleanExtra("KEY_JOIN_ROOM_FLAG", true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        QMUIStatusBarHelper.translucent(activity);
        // The layout is inflated off the main thread, so setContentView and every view access wait
        // for this callback.
        new AsyncLayoutInflater(this).inflate(R.layout.user_profile_activity, null, new AsyncLayoutInflater.OnInflateFinishedListener() {
            @Override
            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {

                // The activity can be closed before inflation completes; in that case nothing is
                // bound and no request is sent.
                if (isDestroyed()) {
                    return;
                }

                setContentView(view);
                binding = UserProfileActivityBinding.bind(view);

                // The header height and the back button's top margin both use
                // QMUIStatusBarHelper.getStatusbarHeight(activity). The 220dp header and the button therefore shift
                // down by the same amount.
                ViewUtil.setHeight(
                        binding.layoutTop, QMUIStatusBarHelper.getStatusbarHeight(activity) + UIUtil.dip2px(activity, 220)
                );

                // The cast holds only while imgBack sits directly in a FrameLayout in
                // user_profile_activity.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.imgBack.getLayoutParams();
                lp.topMargin = QMUIStatusBarHelper.getStatusbarHeight(activity);

                showLoading2();
                // The request is issued only after binding exists, because bindProfile writes
                // straight into the binding's views.
                loadUserInfo();
                binding.imgBack.setOnClickListener(UserProfileActivity.this);

                binding.levelHelp.setOnClickListener(UserProfileActivity.this);

                // Long-pressing the signature opens a dialog with the uid and signature text;
                // returning false leaves the long click unconsumed.
                binding.signatureView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        LongPressTextDialog textDialog = new LongPressTextDialog(view.getContext());
                        textDialog.show(view, userInfoDto.user_info.uid, userInfoDto.user_info.signature);
                        return false;
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears SendGiftDialog's static state when this page goes away.
        SendGiftDialog.resetState();
    }

    /**
     * Requests the profile for userId; the observer is tied to this activity and passes the
     * response data to bindProfile on success.
     */
    private void loadUserInfo() {
        ApiHelper.request(
                WKNetWorkApi.getUserService().getPersonalPageByUid(userId),
                new BaseActivityObserver<BaseResponse<UserInfoDTO>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<UserInfoDTO> resp) {
                        bindProfile(resp.data);
                    }
                }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first resume is skipped because the inflate callback already sends the first
        // request; later resumes reload so edits, gifts or settings changes made on other screens
        // show up.
        if (userInfoDto != null) {
            loadUserInfo();
        }
    }

    /**
     * Rebinds the whole page from one response. The field is assigned first because
     * bindBlacklistHint, bindName, bindFamily and bindCareRank read userInfoDto instead of a
     * parameter.
     */
    private void bindProfile(UserInfoDTO user) {
        userInfoDto = user;

        final UserInfo userInfo = user.user_info;

        // Decides the edit buttons, the more icon, the friend and gift bar, and whether titles can
        // be tapped.
        boolean is_mine = UserInfoProvider.getInstance().isCurrentUser(userInfo.uid);

        // avatar
        ImageLoadUtils.loadImage(userInfo.avatar, binding.fullUserAvatar);
        binding.userAvatar.setAvatar(userInfo.avatar, userInfo.current_avatar);
        // Tapping the avatar opens the full image of the plain avatar URL.
        binding.userAvatar.setOnClickListener(v -> MediaViewActivity.openSingleUrl(v.getContext(), userInfo.avatar));
        bindBlacklistHint();

        // glory level
        binding.gloryLevel.setLevel(userInfo.paid_user, userInfo.active_level);
        binding.gloryLevel.setOnClickListener(this);

        // name and id
        bindName();
        binding.userId.setText(ResUtil.formatString(R.string.profile_user_id, userInfo.uid));
        // Own profile shows exactly one of the complete-profile and edit buttons and no more icon;
        // other profiles show only the more icon.
        if (is_mine) {
            // profile incomplete (no birthday, no area or default avatar): show the complete-profile button
            if (StringUtil.isEmpty(userInfo.birthday)
                    || userInfo.area == null
                    || StringUtil.isEmpty(userInfo.area.province)
                    || "https://avatar.example/default".equals(userInfo.avatar)) {

                binding.prefectBtn.setVisibility(View.VISIBLE);
                binding.prefectBtn.setOnClickListener(this);
                binding.editBtn.setVisibility(View.GONE);
            } else {
                binding.prefectBtn.setVisibility(View.GONE);

                binding.editBtn.setVisibility(View.VISIBLE);
                binding.editBtn.setOnClickListener(this);
            }
            binding.iconMore.setVisibility(View.GONE);
        } else {
            binding.iconMore.setVisibility(View.VISIBLE);
            binding.iconMore.setOnClickListener(this);
            binding.prefectBtn.setVisibility(View.GONE);
            binding.editBtn.setVisibility(View.GONE);
        }
        // The signature is trimmed first, so a whitespace-only signature hides the row.
        binding.layoutSignature.setVisibility(userInfo.signature.trim().length() > 0 ? View.VISIBLE : View.GONE);
        binding.signatureView.setText(userInfo.signature.trim());

        // counts
        binding.bloodGameCount.setText(String.valueOf(userInfo.blood_game_total));
        binding.bloodGameHostCount.setText(String.valueOf(userInfo.blood_storyteller_total));
        binding.gameCount.setText(String.valueOf(userInfo.total));
        binding.gameRate.setText(ResUtil.formatString(R.string.profile_winrate, userInfo.win_rate));
        int avalonCount = userInfo.avalon_total_times;
        int avalonWinCount = userInfo.avalon_win_times;

        // Rate stays 0 when no Avalon games were played, which avoids dividing by zero and
        // displays "0".
        double rate = 0;
        if (avalonCount != 0) {
            rate = (double) avalonWinCount / avalonCount;
        }
        // Worked example: 7 wins of 9 gives 77.777…, rounded HALF_UP to 77.78; 1 of 2 gives 50.00,
        // which stripTrailingZeros plus toPlainString turn into "50" rather than "5E+1".
        BigDecimal bd = new BigDecimal(rate * 100).setScale(2, RoundingMode.HALF_UP);

        binding.avalonGameCount.setText(String.valueOf(userInfo.avalon_total_times));
        binding.avalonGameRate.setText(ResUtil.formatString(R.string.profile_winrate, bd.stripTrailingZeros().toPlainString()));

        // 点赞
        bindLikeCount(userInfo);
        binding.layoutLike.setOnClickListener(this);

        // 房间
        if (userInfo.room_rid > 0 && joinRoomFlag) {
            RoomType roomType = RoomType.ofCode(userInfo.room_type);
            // A code of -1 hides only the type label; the room entry itself is still shown.
            if (roomType.code == -1) {
                binding.roomType.setVisibility(View.GONE);
            } else {
                binding.roomType.setVisibility(View.VISIBLE);
                binding.roomType.setText(roomType.title);
            }
            binding.layoutFriendRoom.setVisibility(View.VISIBLE);
            binding.layoutFriendRoom.setOnClickListener(this);
        }else {
            binding.layoutFriendRoom.setVisibility(View.GONE);
        }

        bindBasicInfo(userInfo);

        bindStoryTeller(user.storyteller_info);

        bindTitles(userInfo, is_mine);

        bindCareRank();

        bindCouple(userInfo);

        bindFamily();
        bindMentor(userInfo);

        bindFriendButtons(userInfo, is_mine);

        bindHomeCard(userInfo);
    }

    @Override
    public void onClick(View v) {
        // Back and help work before the profile loads; every later branch returns early until
        // userInfoDto is set.
        if (v == binding.imgBack) {
            finish();
            return;
        } else if (v == binding.levelHelp) {
            WebViewLauncher.openTutorial(TutorialType.CHARM);
            return;
        }

        if (userInfoDto == null) {
            return;
        }

        final UserInfo userInfo = userInfoDto.user_info;

        if (v == binding.layoutSendGift) {
            // Targets a single player by userId with the player scene; the other id arguments are
            // passed as zero.
            SendGiftDialog sendGiftDialog = new SendGiftDialog(
                    this,
                    TargetType.Player,
                    0L,
                    userId,
                    0L, false, binding.getRoot(),
                    userInfo.nickname.trim(), userInfo.avatar, SendGiftSense.Player
            );
            sendGiftDialog.setSendGiftListener(new AbsSendGiftListener() {
                @Override
                public void onGiftSent(AppConfig.GiftListBean gift, List<Long> userIds, String message) {
                    // The animation is shown on this page for the ids the dialog reports as
                    // recipients.
                    giftAnimatorProfile.showGiftByUserIds(UserProfileActivity.this, gift, userIds, message, disposables);
                }
            });
            sendGiftDialog.show();
        } else if (v == binding.layoutFriend) {
            // Not yet a friend opens AddFriendDialog with this activity as listener, so
            // onAddFriend flips the button; an existing friend opens a one-to-one chat instead.
            if (!userInfo.is_my_friend) {
                AddFriendDialog dialog = new AddFriendDialog(
                        this,
                        userInfo,
                        "",
                        StatConstant.SOURCE_PROFILE
                );
                dialog.setAddFriendListener(this);
                dialog.show();
            } else {
                SingleChatActivity.launch(this, userInfo.uid);
            }
        } else if (v == binding.layoutLike) {
            likeUser();
        } else if (v == binding.layoutCare) {
            GiftRecordActivity.start(this, userId);
        } else if (v == binding.layoutCoupleWrap) {
            LoversActivity.start(this, userId);
        } else if (v == binding.layoutFamily) {
            // The own profile opens the user's own family page, while others open the family
            // detail page by fid.
            if (UserInfoProvider.getInstance().isCurrentUser(userId)) {
                ActivityLaunchUtil.startActivity(this, FamilyMineActivity.class);
            } else {
                FamilyDetailActivity.launch(this, userInfoDto.family_info.fid);
            }
        } else if (v == binding.layoutMentorShip) {
            // Level 25 or higher opens the apprentice view and lower levels open the master view;
            // bindMentor uses the same threshold for its empty text.
            if (userInfo.level >= 25) {
                MasterActivity.startApprentice(this, userId);
            } else {
                MasterActivity.startMaster(this, userId);
            }
        } else if (v == binding.editBtn || v == binding.prefectBtn) {
            ActivityLaunchUtil.startActivity(this, EditProfileActivity.class);
        } else if (v == binding.iconMore) {
            UserSettingsActivity.start(this, userId, userInfo.on_blacklist);
        } else if (v == binding.layoutFriendRoom) {
            // Enters the user's current room and tags the entry with this page as source and the
            // profile owner as source uid.
            RoomType.enterRoom(
                EnterRoomBuilder.create(this)
                .withFromPage(userInfo.room_type)
                .withRoomId(userInfo.room_rid)
                .withSource("homepage_follow")
                .withSourceUid(userInfo.uid)
                .withSourceType(4)
            );
        } else if (v == binding.layoutTitleWrap) {
            // Reachable only on the own profile, since bindTitles registers this listener only
            // when isMine is true.
            BagActivityNew.Companion.launchWithTab(
                this, BagTab.TITLE
            );
        } else if (v == binding.loveTree) {
            WebViewLauncher.openLoveTree(userId);
        } else if (v == binding.gloryLevel) {
            // Toast text is chosen by paid_user and formatted with the active level.
            ToastUtil.showText(ResUtil.formatString(userInfo.paid_user ? R.string.paid_glory_level_tips : R.string.free_glory_level_tips, userInfo.active_level));
        } else if (v == binding.charmView || v == binding.generalCharmView || v == binding.levelView) {
            WebViewLauncher.openTutorial(TutorialType.CHARM);
        } else if (v == binding.userNoble) {
            WebViewLauncher.openVip();
        } else if (v == binding.userPrestige) {
            WebViewLauncher.openTutorial(TutorialType.MENTOR);
        }
    }

    private void bindBlacklistHint() {
        binding.blacklistHint.setVisibility(userInfoDto.user_info.on_blacklist ? View.VISIBLE : View.GONE);
    }

    /**
     * Downloads the home card video named by current_home_card into the home card directory, then
     * plays it looping in homeCardLayout. No card id, an unknown card or a blank mp4 hides the
     * layout.
     */
    private void bindHomeCard(UserInfo userInfo) {
        if (userInfo.current_home_card > 0) {
            // The card is looked up in the app config by id; a missing entry leaves mp4 empty and
            // takes the hide branch.
            AppConfig.HomeCardBean card = ConfigProvider.getInstance().getHomeCard(userInfo.current_home_card);
            String mp4 = "";
            if (card != null) {
                mp4 = card.mp4;
            }
            if (!StringUtil.isBlank(mp4)) {
                DownloadUtil.INSTANCE.downloadFile(mp4, FileConfig.getHomeCardDir(), new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String localPath) {
                        // Returns early when the layout already holds a child, so reloads from
                        // onResume do not stack a second player.
                        if (binding != null && binding.homeCardLayout != null
                                && binding.homeCardLayout.getChildCount() > 0) {
                            return null;
                        }
                        binding.homeCardLayout.removeAllViews();
                        binding.homeCardLayout.setVisibility(View.VISIBLE);
                        GiftVideoView videoView = new GiftVideoView(UserProfileActivity.this);
                        videoView.setScaleType(GiftVideoView.SCALE_TYPE_FIT);
                        videoView.setLooping(true);
                        binding.homeCardLayout.addView(videoView);
                        videoView.setVideoFromLocalFile(localPath);
                        return null;
                    }
                });
            } else {
                binding.homeCardLayout.setVisibility(View.GONE);
            }
        } else {
            binding.homeCardLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one 56dp mentor avatar per entry, clearing the row first so a reload does not duplicate
     * them. Type 1 opens the master view and type 2 the apprentice view; other types do nothing on
     * tap.
     */
    private void bindMentor(UserInfo userInfo) {
        if (userInfo.mentor != null && userInfo.mentor.size() > 0) {
            binding.layoutMentor.removeAllViews();
            for (MentorInfo mentorInfo : userInfo.mentor) {
                AvatarMentorView mentor = new AvatarMentorView(this);
                mentor.setLayoutParams(new LinearLayout.LayoutParams(UIUtil.dip2px(this, 56), UIUtil.dip2px(this, 56)));
                mentor.setMentorInfo(mentorInfo);
                mentor.setOnClickListener(v -> {
                    if (mentorInfo.type == 1) {
                        MasterActivity.startMaster(this, userId);
                    } else if (mentorInfo.type == 2) {
                        MasterActivity.startApprentice(this, userId);
                    }
                });
                binding.layoutMentor.addView(mentor);
            }
            binding.layoutMentor.setVisibility(View.VISIBLE);
            binding.noMentorView.setVisibility(View.GONE);
        } else {
            // The empty-state text depends on whether the user is at level 25 or above.
            binding.noMentorView.setText(userInfo.level >= 25 ? R.string.mentor_free_apprentice : R.string.no_mentor);
            binding.layoutMentor.setVisibility(View.GONE);
            binding.noMentorView.setVisibility(View.VISIBLE);
        }
        // The section stays tappable whether or not any mentor is listed.
        binding.layoutMentorShip.setOnClickListener(this);
    }

    private void bindFamily() {
        final FamilyInfo info = userInfoDto.family_info;
        // The family block is shown only for a positive fid; a role that fromId cannot resolve
        // hides the role badge but keeps the block.
        if (info != null && info.fid > 0) {
            binding.familyAvatar.setFamilyInfo(info.icon, info.current_accessory, info.level);
            binding.familyName.setText(info.name);
            FamilyRoleEnum role = FamilyRoleEnum.fromId(info.role);
            if (role != null) {
                binding.familyRole.setImageResource(role.colorRes);
                binding.familyRole.setVisibility(View.VISIBLE);
            } else {
                binding.familyRole.setVisibility(View.GONE);
            }
            binding.layoutFamily.setVisibility(View.VISIBLE);
        } else {
            binding.layoutFamily.setVisibility(View.GONE);
        }
        // Registered in both branches; a hidden section simply cannot be tapped.
        binding.layoutFamily.setOnClickListener(this);
    }

    private void bindCouple(UserInfo userInfo) {
        // With a partner, both avatars and the partner's ring are shown; without one, the
        // no-partner view replaces the couple block.
        if (userInfo.cp_info != null) {
            binding.layoutCouple.setVisibility(View.VISIBLE);
            binding.noCpView.setVisibility(View.GONE);
            binding.userSelfAvatar.setAvatar(userInfo.avatar, userInfo.current_avatar);
            binding.userCpAvatar.setAvatar(userInfo.cp_info.avatar, userInfo.cp_info.current_avatar);
            binding.cpRing.setRing(userInfo.cp_info.current_ringid);
            if (userInfo.love_tree_status > 0) {
                // Status 1 to 6 maps to indexes 0 to 5; for example status 3 selects
                // profile_love_tree_3.
                binding.loveTree.setImageResource(loveTreeImages[userInfo.love_tree_status - 1]);
                binding.loveTree.setVisibility(View.VISIBLE);
                binding.loveTree.setOnClickListener(this);
            } else {
                binding.loveTree.setVisibility(View.GONE);
            }
        } else {
            binding.layoutCouple.setVisibility(View.GONE);
            binding.noCpView.setVisibility(View.VISIBLE);
        }
        binding.layoutCoupleWrap.setOnClickListener(this);
    }

    /**
     * Love tree images ordered by love_tree_status, starting at status 1.
     */
    private static final int[] loveTreeImages = new int[]{
            R.mipmap.profile_love_tree_1,
            R.mipmap.profile_love_tree_2,
            R.mipmap.profile_love_tree_3,
            R.mipmap.profile_love_tree_4,
            R.mipmap.profile_love_tree_5,
            R.mipmap.profile_love_tree_6
    };

    /**
     * Hides the section when the care list is null or empty. Otherwise it adds one 56dp avatar per
     * listed user, clearing the row first. The avatars have no listener of their own, so a tap on
     * the section opens the gift record.
     */
    private void bindCareRank() {
        if (userInfoDto.care_info == null
                || userInfoDto.care_info.care_list == null
                || userInfoDto.care_info.care_list.size() <= 0) {
            binding.layoutCare.setVisibility(View.GONE);
        } else {
            binding.layoutCareRank.removeAllViews();
            for (final UserInfoMini user : userInfoDto.care_info.care_list) {
                AvatarPlayerView avatarPlayer = new AvatarPlayerView(this);
                avatarPlayer.setLayoutParams(new LinearLayout.LayoutParams(UIUtil.dip2px(this, 56), UIUtil.dip2px(this, 56)));
                avatarPlayer.setAvatar(user.avatar, user.current_avatar);
                binding.layoutCareRank.addView(avatarPlayer);
            }
            binding.layoutCare.setVisibility(View.VISIBLE);
            binding.layoutCare.setOnClickListener(this);
        }
    }

    /**
     * Adds one title view per id in current_title, clearing the row first. Each title is tappable
     * for its description dialog.
     */
    private void bindTitles(UserInfo user, boolean isMine) {
        if (CollectionUtil.listSize(user.current_title) > 0) {
            binding.layoutTitle.removeAllViews();
            for (final int titleId : user.current_title) {
                final AppConfig.TitleBean titleBean = ConfigProvider.getInstance().getTitle(titleId);
                // Ids that the config does not know are skipped without a placeholder.
                if (titleBean == null) {
                    continue;
                }
                // An SVGA animation is preferred over a WebP image; a title with neither adds no
                // view.
                if (!StringUtil.isBlank(titleBean.svga)) {
                    WKSVGAImageView svgaImageView = new WKSVGAImageView(this);
                    // width:height = 94:24    （24是固定的高度）
                    double width = 94;
                    // Height is fixed at 24dp and width keeps the configured ratio: a 120x40 title
                    // gives 120*24/40 = 72dp, and a height of 0 keeps the 94dp default.
                    if (titleBean.height > 0) {
                        width = titleBean.width * 24f / titleBean.height;
                    }
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(UIUtil.dip2px(this, width), UIUtil.dip2px(this, 24));
                    svgaImageView.setLayoutParams(lp);
                    binding.layoutTitle.addView(svgaImageView);
                    svgaImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showTitleDialog(titleBean);
                        }
                    });
                    ImageLoadUtilsX.loadSvga(titleBean.svga, svgaImageView);
                } else if (!StringUtil.isBlank(titleBean.webp)) {
                    ImageView titleView = new ImageView(this);
                    // width:height = 94:24    （24是固定的高度）
                    double width = 94;
                    // Same sizing rule as the SVGA branch.
                    if (titleBean.height > 0) {
                        width = titleBean.width * 24f / titleBean.height;
                    }
                    titleView.setLayoutParams(new ViewGroup.LayoutParams(UIUtil.dip2px(this, width), UIUtil.dip2px(this, 24)));
                    binding.layoutTitle.addView(titleView);
                    titleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showTitleDialog(titleBean);
                        }
                    });
                    ImageLoadUtilsX.loadUrl(titleBean.webp, titleView);
                }
            }
            binding.layoutTitleWrap.setVisibility(View.VISIBLE);
            // Only on the own profile do the row open the bag's title tab and the arrow hint
            // appear.
            if (isMine) {
                binding.layoutTitleWrap.setOnClickListener(this);
            }
            binding.titleArrow.setVisibility(isMine ? View.VISIBLE : View.GONE);
        } else {
            binding.layoutTitleWrap.setVisibility(View.GONE);
        }
    }

    private void bindStoryTeller(StoryTellerInfo storyTellerInfo) {
        // A missing storyteller record is bound as level 0.
        StoryTellerHelper.bindStoryTellerIcon(storyTellerInfo != null ? storyTellerInfo.level : 0, binding.userStoryLevel);
    }

    private void bindBasicInfo(UserInfo userInfo) {
        int charm = userInfo.charm;
        // From 1000 up, charm goes to the dedicated charm view; below that, the plain text view is
        // filled and shown instead.
        if (charm >= 1000) {
            binding.charmView.updateCharm(charm, true);
        } else {
            binding.generalCharmView.setText(ResUtil.formatString(R.string.charm_value, charm));
            binding.generalCharmView.setVisibility(View.VISIBLE);
        }
        binding.levelView.setLevel(userInfo.level);
        binding.genderView.setGender(userInfo.gender);
        binding.userNoble.setNobleLevel(userInfo.getLevelByNobleInfo());
        binding.userPrestige.setPrestige(userInfo.level, userInfo.prestige);

        binding.charmView.setOnClickListener(this);
        binding.generalCharmView.setOnClickListener(this);
        binding.levelView.setOnClickListener(this);
        binding.userNoble.setOnClickListener(this);
        binding.userPrestige.setOnClickListener(this);

        // Location shows when the area has a province or a city. Equal values are shown once;
        // otherwise they are joined, so province "A" and city "B" give "AB".
        if (userInfo.area != null && (!StringUtil.isEmpty(userInfo.area.province) || !StringUtil.isEmpty(userInfo.area.city))) {
            if (StringUtil.isEqual(userInfo.area.province, userInfo.area.city)) {
                binding.locationView.setText(userInfo.area.province);
            } else {
                binding.locationView.setText(String.format("%s%s", userInfo.area.province, userInfo.area.city));
            }
            binding.locationView.setVisibility(View.VISIBLE);
        } else {
            binding.locationView.setVisibility(View.GONE);
        }
        // An empty birthday gives an empty constellation, which hides the view.
        String constellation = getConstellation(userInfo.birthday);
        if (StringUtil.isEmpty(constellation)) {
            binding.constellationView.setVisibility(View.GONE);
        } else {
            binding.constellationView.setText(constellation);
            binding.constellationView.setVisibility(View.VISIBLE);
        }
        String ipAttribution = userInfo.ip_attribution;
        // The IP attribution line is hidden when the server sends nothing.
        if (TextUtils.isEmpty(ipAttribution)) {
            binding.userIpAddress.setVisibility(View.GONE);
        } else {
            binding.userIpAddress.setText(ResUtil.formatString(R.string.ip_attribution, ipAttribution));
            binding.userIpAddress.setVisibility(View.VISIBLE);
        }
    }

    private void bindFriendButtons(UserInfo userInfo, boolean isMine) {
        // The friend and gift bar and its divider are hidden on the own profile.
        binding.layoutFriend.setVisibility(isMine ? View.GONE : View.VISIBLE);
        binding.layoutFriend.setOnClickListener(this);
        binding.bottomDivider.setVisibility(isMine ? View.GONE : View.VISIBLE);
        binding.layoutSendGift.setOnClickListener(this);
        updateAddFriendButton(userInfo.is_my_friend);
    }

    /**
     * Sets the icon and label for the friend state. Inside a running Cocos game, an existing
     * friend also hides the whole friend bar.
     */
    private void updateAddFriendButton(boolean isFriend) {
        binding.iconAddFriend.setImageResource(isFriend ? R.mipmap.icon_has_add_friend : R.mipmap.icon_add_friend);
        binding.friendTxt.setText(isFriend ? R.string.has_add_friend : R.string.add_friend);
        //在cocos游戏中，如果已是好友则隐藏好友按钮
        if (isFriend && BombCatRoomManager.getInstance().isLaunchCocos()) {
            binding.layoutFriend.setVisibility(View.GONE);
            binding.bottomDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the title's name and copywriting in a dialog with no cancel button.
     */
    private void showTitleDialog(AppConfig.TitleBean titleBean) {
        MessageDialog.Config newConfig = new MessageDialog.Config();
        newConfig.title = titleBean.name;
        newConfig.message = titleBean.copywriting;
        newConfig.showCancel = false;
        MessageDialog messageDialog = new MessageDialog(this, newConfig);
        messageDialog.show();
    }

    /**
     * A gray icon means the user has not been liked today.
     */
    private void bindLikeCount(UserInfo userInfo) {
        binding.likeCount.setText(String.valueOf(userInfo.like));
        binding.likeImage.setImageResource(userInfo.liked_today ? R.mipmap.icon_like : R.mipmap.icon_like_gray);
    }

    /**
     * A like already given today only shows a toast and sends no request. On success the cached
     * count and flag are patched locally, so the page updates without a reload.
     */
    private void likeUser() {
        final UserInfo userInfo = userInfoDto.user_info;
        if (userInfo.liked_today) {
            ToastUtil.show(R.string.has_liked);
            return;
        }
        ApiHelper.request(
                WKNetWorkApi.getUserService().likeGameRecord(userId),
                new BaseActivityObserver<BaseResponse<Void>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<Void> resp) {
                        userInfo.liked_today = true;
                        userInfo.like++;
                        bindLikeCount(userInfo);
                    }
                }
        );
    }

    /**
     * A non-blank remark replaces the nickname as the main name, and the nickname then appears on
     * its own line; without a remark that line is hidden.
     */
    private void bindName() {
        UserInfo userInfo = userInfoDto.user_info;
        binding.userName.setText((StringUtil.isBlank(userInfo.remark) ? userInfo.nickname : userInfo.remark).trim());
        binding.userName.setNobleLevel(userInfo.getLevelByNobleInfo());
        binding.userNickname.setText(ResUtil.formatString(R.string.user_nickname, userInfo.nickname.trim()));
        binding.userNickname.setVisibility(StringUtil.isBlank(userInfo.remark) ? View.GONE : View.VISIBLE);
    }

    /**
     * Expects a birthday split by "-" into at least three parts, with month second and day third.
     * Each month has a cutoff day in offset, and a day before it selects the previous
     * two-character slot of the constellations string. Example: "2000-03-10" gives 10 < 21, so
     * index 6-2 = 4 and substring(4,6); "2000-03-25" gives index 6. A December date on or after
     * the cutoff reaches index 24, so the resource needs at least 26 characters.
     */
    public static String getConstellation(String birthday) {
        if (StringUtil.isEmpty(birthday)) {
            return "";
        }

        int month = NumberUtil.parseInt(birthday.split("-")[1]);
        int day = NumberUtil.parseInt(birthday.split("-")[2]);

        // 星座的定位
        int[] offset = new int[]{20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};
        int index = (month * 2) - (day < offset[month - 1] ? 2 : 0);

        String constellations = ResUtil.getString(R.string.constellations);
        String constellation = constellations.substring(index, index + 2);
        return ResUtil.formatString(R.string.constellation, constellation);
    }
}
