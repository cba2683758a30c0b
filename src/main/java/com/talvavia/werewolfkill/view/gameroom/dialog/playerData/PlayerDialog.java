/*
 * Shows a full-screen card of one player's profile inside a room and routes the taps on its
 * buttons to room, chat, family and couple actions. onCreate inflates the binding, lays the window
 * out edge to edge, sets the first button visibility from whether the player is the current user,
 * then requests the player's data by id and binds it into the card. One shared click listener
 * handles every button, and subclasses supply the seat, stand-up, kick-out and flirt rules and
 * actions. The binding exists only after onCreate, and userData stays null until a response has
 * been bound.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog.playerData;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.talvavia.giftplayer.CustomVideoView;
import com.talvavia.giftplayer.GiftVideoView;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.bean.CpInfo;
import com.talvavia.werewolfkill.bean.FamilyInfo;
import com.talvavia.werewolfkill.bean.UserInfo;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.dto.MultiUserInfo;
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO;
import com.talvavia.werewolfkill.bean.value_enum.FamilyRoleEnum;
import com.talvavia.werewolfkill.bean.value_enum.GenderEnum;
import com.talvavia.werewolfkill.common.FileConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtilsX;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.common.stat.StatConstant;
import com.talvavia.werewolfkill.common.stat.StatInst;
import com.talvavia.werewolfkill.databinding.AvalonPopContentViewBinding;
import com.talvavia.werewolfkill.databinding.PlayerDataDialogNewBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.SidProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.util.DownloadUtil;
import com.talvavia.werewolfkill.util.StoryTellerHelper;
import com.talvavia.werewolfkill.view.chat.single.SingleChatActivity;
import com.talvavia.werewolfkill.view.family.detail.FamilyDetailActivity;
import com.talvavia.werewolfkill.view.family.mine.FamilyMineActivity;
import com.talvavia.werewolfkill.view.gameroom.dialog.AddFriendDialog;
import com.talvavia.werewolfkill.view.lovers.LoversActivity;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.widget.WKSVGAImageView;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.List;

import kotlin.Unit;

/**
 * Abstract base for the player card; a subclass must implement the seven abstract hooks
 * getSeatIndex, canKickOut, getFlirtStatus, flirt, canStandUp, standUp and kickOutFromRoom, and
 * may override the protected defaults.
 */
public abstract class PlayerDialog extends BaseAppCompatDialog {

    /**
     * Credit badges ordered from highest to lowest band; getCreditIconRes picks an index by score
     * threshold.
     */
    private static final int[] creditIcons = {
            R.drawable.lobby_icon_credit_best,
            R.drawable.lobby_icon_credit_good,
            R.drawable.lobby_icon_credit_middle
    };

    /**
     * Id of the player shown, fixed at construction and used for requests, reports, profile and
     * couple screens.
     */
    protected long userId;
    protected OnKickOutListener kickOutListener;
    /**
     * Computed once in the constructor, so it reflects the current user at the time the dialog is
     * built.
     */
    protected boolean isSelf;
    /**
     * Null until bindUserData runs with a non-empty response; click branches that open family or
     * chat read it.
     */
    protected UserInfoDTO userData;
    /**
     * Assigned in onCreate; every method touching views relies on onCreate having run first.
     */
    protected PlayerDataDialogNewBinding binding;

    public PlayerDialog(Context context, long userId) {
        super(context);
        this.userId = userId;
        this.isSelf = UserInfoProvider.getInstance().isCurrentUser(userId);
    }

    /**
     * Scores of 80 and up get the best badge, 60 to 79 the good one, and anything lower, including
     * negatives, the middle one; e.g. 80 gives index 0, 60 gives index 1, 59 gives index 2.
     */
    private int getCreditIconRes(int creditScore) {
        if (creditScore >= 80) {
            return creditIcons[0];
        } else if (creditScore >= 60) {
            return creditIcons[1];
        } else {
            return creditIcons[2];
        }
    }

    @Override
    protected float getDimAmount() {
        // Zero dim keeps the room behind fully visible; applyWindowLayout copies this value into
        // the window attributes.
        return 0f;
    }

    /**
     * Lets content draw under the status and navigation bars by making both transparent and asking
     * for a stable full-screen layout.
     */
    private void initWindowStyle() {
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // The attributes object is edited locally and only takes effect when written back by
        // setAttributes at the end.
        WindowManager.LayoutParams params = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(0));
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setNavigationBarColor(Color.TRANSPARENT);
        // The short-edges cutout mode field exists only from Android P, so older versions keep the
        // default cutout behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        window.setAttributes(params);
    }

    /**
     * A negative value means the viewed player holds no seat, which hides the stand-up button for
     * the current user.
     */
    protected abstract int getSeatIndex();

    /**
     * Sets the buttons before any data arrives; for other players bindUserData later switches
     * between add-friend and chat once friendship is known.
     */
    private void updateButtonVisibility() {
        if (isSelf) {
            binding.imgReport.setVisibility(View.GONE);
            binding.tvAddFriend.setVisibility(View.GONE);
            binding.tvChatMsg.setVisibility(View.GONE);
            // The current user can stand up only while seated.
            if (getSeatIndex() < 0){
                binding.tvStandUp.setVisibility(View.GONE);
            } else {
                binding.tvStandUp.setVisibility(View.VISIBLE);
            }
            binding.tvKickOutRoom.setVisibility(View.GONE);
        } else {
            binding.imgReport.setVisibility(View.VISIBLE);
            binding.tvAddFriend.setVisibility(View.VISIBLE);
            binding.tvChatMsg.setVisibility(View.GONE);
            binding.tvStandUp.setVisibility(View.GONE);
            // Kick-out is offered only on other players and only when the subclass allows it.
            binding.tvKickOutRoom.setVisibility(canKickOut() ? View.VISIBLE : View.GONE);
        }
        // The flirt button is gated by the subclass status alone, whether or not the player is the
        // current user.
        if (getFlirtStatus() < 0) {
            binding.tvUserFlirt.setVisibility(View.GONE);
        } else {
            binding.tvUserFlirt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared by every clickable view registered in onCreate; it matches the tapped view by
     * reference against binding fields, so a view with no branch here does nothing when tapped.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == binding.tvAddFriend) {
                // getFromSource must return a non-null value because equals is called on it.
                if (getFromSource().equals(StatConstant.SOURCE_BLOOD_ROOM)) {
                    StatInst.trackButtonClick("blood_room", "add_friend");
                }
                // 加好友
                AddFriendDialog dialog = new AddFriendDialog(getContext(), userData.user_info, getFromSource(), getStatPosition());
                dialog.setAddFriendListener(new AddFriendDialog.AddFriendListener() {
                    @Override
                    public void onAddFriend() {
                        // A successful request reloads the data so the card switches the
                        // add-friend button to chat.
                        reloadUserData();
                    }
                });
                dialog.setDismissListener(new AddFriendDialog.DismissListener() {
                    @Override
                    public void onDismiss(boolean isSuccess) {
                        // After a success the hidden card is shown again; any other close
                        // dismisses the whole player dialog.
                        if (isSuccess) {
                            binding.layoutUserData.setVisibility(View.VISIBLE);
                        } else {
                            dismiss();
                        }
                    }
                });
                dialog.show();
                // The card is made invisible rather than gone while the add-friend dialog sits on
                // top, so its layout space is kept.
                binding.layoutUserData.setVisibility(View.INVISIBLE);
            } else if (v == binding.tvChatMsg) {
                SingleChatActivity.launch(getContext(), userData.user_info.uid);
                dismiss();
            } else if (v == binding.tvUserFlirt) {
                flirt();
                dismiss();
            } else if (v == binding.tvStandUp) {
                // canStandUp gates the whole action. If the current user is muted in the voice
                // room they stand up at once; if not, a confirmation is shown only when canKickOut
                // is true, otherwise they stand up directly.
                if (canStandUp()) {
                    // Checks the mute state of the current user, not of the viewed player.
                    if (VoiceRoomEngine.getInstance().isMuted(UserInfoProvider.getInstance().getUid())) {
                        standUp();
                    } else {

                        if (canKickOut()) {
                            MessageDialog.Config config = new MessageDialog.Config();
                            config.showCancel = true;
                            config.dimAmount = 0.85f;
                            config.confirmText = ResUtil.getString(R.string.confirm);
                            config.cancelText = ResUtil.getString(R.string.cancel);
                            config.title = ResUtil.getString(R.string.tip);
                            config.message = ResUtil.getString(R.string.leave_seat____);
                            config.confirmListener = new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    standUp();
                                }
                            };
                            MessageDialog leaveSeatDialog = new MessageDialog(getContext(), config);
                            leaveSeatDialog.show();
                        } else {
                            standUp();
                        }
                    }
                }
            } else if (v == binding.tvKickOutRoom) {
                kickOutFromRoom();
            } else if (v == binding.imgReport) {
                showReportPopup();
            } else if (v == binding.playerAvatar) {
                UserProfileActivity.startWithRoomFlag(getContext(), userId, false);
                dismiss();
            } else if (v == binding.layoutFamily) {
                // Family taps do nothing when no data has loaded or the family id is not positive.
                if (userData == null || userData.family_info == null || userData.family_info.fid <= 0) {
                    return;
                }
                // A family id equal to the current user's opens the user's own family screen; any
                // other positive id opens that family's detail screen.
                if (userData.family_info.fid == UserInfoProvider.getInstance().getFamilyId()) {
                    ActivityLaunchUtil.startActivity(getContext(), FamilyMineActivity.class);
                } else {
                    Context currentActivity =  getContext();
                    FamilyDetailActivity.launch(currentActivity, userData.family_info.fid);
                }
                dismiss();
            } else if (v == binding.getRoot()) {
                dismiss();
            } else if (v == binding.layoutCp) {
                LoversActivity.start(getContext(), userId);
                dismiss();
            } else if (v == binding.tvTransferOwner){
                transferOwner();
            }
        }

        // Wrapper used by the add-friend callback so it can reach the outer loader.
        private void reloadUserData() {
            loadUserData();
        }
    };

    /**
     * 添加好友时使用的统计位置参数
     */
    protected int getStatPosition() {
        // Default position passed to AddFriendDialog; subclasses return their own position value.
        return StatConstant.DEFAULT_POSITION;
    }

    /**
     * Opens the report page for userId, which needs no loaded data, and then closes the player
     * dialog.
     */
    protected void openWebView() {
        WebViewLauncher.openReport(userId);
        dismiss();
    }

    /**
     * 转让房主
     */
    protected void transferOwner() {

    }

    /**
     * Used twice: to show the kick-out button and to decide whether standing up asks for
     * confirmation first.
     */
    protected abstract boolean canKickOut();

    /**
     * 是否显示家族
     */
    protected boolean canShowFamily() {
        // Consulted only when the player has a family with a positive id; returning false hides
        // the family row.
        return true;
    }

    /**
     * 是否显示关系
     */
    protected boolean canShowCp() {
        // Consulted only when the player has couple info; returning false hides the couple row.
        return true;
    }

    /**
     * Only the sign is read here: negative hides the flirt button, any other value shows it.
     */
    protected abstract int getFlirtStatus();

    /**
     * Called on tap, after which the player dialog is dismissed.
     */
    protected abstract void flirt();

    /**
     * When false, tapping stand-up does nothing.
     */
    protected abstract boolean canStandUp();

    /**
     * Default empty source; compared with the blood room source for click statistics and passed on
     * to AddFriendDialog.
     */
    protected String getFromSource() {
        return "";
    }

    /**
     * Requests the viewed player's data, sending the current user's uid and session id with the
     * target id as a string. The observer is tied to disposables, and the card stays hidden behind
     * the loading view until a result arrives.
     */
    private void loadUserData() {

        String sid = SidProvider.getInstance().getSid();
        String uid = UserInfoProvider.getInstance().getUidString();
        Observable<BaseResponse<MultiUserInfo>> ob = WKNetWorkApi.getAccountService().getMultiUserInfo(uid, sid, String.valueOf(userId));

        BaseAutoObserver<BaseResponse<MultiUserInfo>> observer = new BaseAutoObserver<BaseResponse<MultiUserInfo>>(disposables) {
            @Override
            public void onSuccess(BaseResponse<MultiUserInfo> baseResponse) {
                bindUserData(baseResponse.data);
            }

            @Override
            public void onFailure(NetworkThrowable e) {
                ToastUtil.show2(e.getMessage());
                dismiss();
                binding.loadingView.setVisibility(View.GONE);
            }
        };

        binding.loadingView.setVisibility(View.VISIBLE);
        binding.layoutUserData.setVisibility(View.GONE);
        // Starts the request; the success or failure callback then updates the views.
        ApiHelper.request(ob, observer);
    }

    /**
     * Binds the first entry of the response. The loading view is hidden and the card shown before
     * the null check, so a response with no first entry leaves the card visible with its default
     * views.
     */
    private void bindUserData(MultiUserInfo multiUserInfo) {
        UserInfoDTO data = CollectionUtil.getFirst(multiUserInfo.entries);
        userData = data;
        binding.loadingView.setVisibility(View.GONE);
        binding.layoutUserData.setVisibility(View.VISIBLE);
        if(userData == null) {
            return;
        }
        // The current user's card keeps add-friend and chat hidden as set by
        // updateButtonVisibility; for others, friendship decides which one shows.
        if (!isSelf) {
            if (!data.user_info.is_my_friend) {
                binding.tvAddFriend.setVisibility(View.VISIBLE);
                binding.tvChatMsg.setVisibility(View.GONE);
            } else {
                binding.tvAddFriend.setVisibility(View.GONE);
                binding.tvChatMsg.setVisibility(View.VISIBLE);
            }
        }

        binding.tvCreditImg.setImageResource(getCreditIconRes(data.user_info.credit_score));
        binding.tvCredit.setText(String.valueOf(data.user_info.credit_score));
        binding.playerAvatar.setAvatar(data.user_info.avatar, data.user_info.current_avatar);
        // Leading and trailing spaces in the nickname are trimmed before display.
        binding.tvNickname.setText(data.user_info.nickname.trim());
        binding.tvNickname.setNobleLevel(data.user_info.getLevelByNobleInfo());

        // 说书人
        int level = 0;
        if (data.storyteller_info != null) {
            level = data.storyteller_info.level;
        }
        StoryTellerHelper.bindStoryTellerIcon(level, binding.storyTellerIcon);

        // Clearing first keeps titles from piling up when the data is reloaded after adding a
        // friend.
        binding.layoutTitle.removeAllViews();
        if (CollectionUtil.listSize(data.user_info.current_title) > 0) {
            List<Integer> titleIds;
            // At most two titles are shown; a list of five shows only the first two ids.
            if (CollectionUtil.listSize(data.user_info.current_title) > 2) {
                titleIds = data.user_info.current_title.subList(0, 2);
            } else {
                titleIds = data.user_info.current_title;
            }

            for (int i = 0; i < titleIds.size(); i++) {
                Integer id = titleIds.get(i);
                AppConfig.TitleBean titleBean = ConfigProvider.getInstance().getTitle(id);
                // Ids missing from the config are skipped, yet the title row is still shown even
                // if every id is skipped.
                if (titleBean == null) {
                    continue;
                }

                // Titles are 24dp tall with width scaled to keep the aspect ratio; e.g. a 200 by
                // 50 title gives 200 * 24 / 50 = 96dp, and a non-positive height falls back to
                // 94dp.
                float titleHeight = 24.0f;
                float titleWidth = 94.0f;
                if (titleBean.height > 0) {
                    titleWidth = titleBean.width * 24.0f / titleBean.height;
                }
                int titleH = DimenUtil.dp2px(titleHeight);
                int titleW = DimenUtil.dp2px(titleWidth);
                LinearLayout.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(titleW, titleH);
                // Only the second title gets an 8dp start margin to separate it from the first.
                if (i > 0) {
                    layoutParams.setMarginStart(DimenUtil.dp2px(8f));
                }
                // An animated SVGA title takes precedence over a WebP one; when both are blank
                // nothing is added for that title.
                if (!StringUtil.isBlank(titleBean.svga)) {
                    WKSVGAImageView imageView = new WKSVGAImageView(getContext());
                    imageView.setLayoutParams(layoutParams);
                    binding.layoutTitle.addView(imageView);
                    ImageLoadUtilsX.loadSvga(titleBean.svga, imageView);
                } else if (!StringUtil.isBlank(titleBean.webp)) {
                    ImageView imageView = new ImageView(getContext());
                    imageView.setLayoutParams(layoutParams);
                    binding.layoutTitle.addView(imageView);
                    ImageLoadUtilsX.loadUrl(titleBean.webp, imageView);
                }

            }
            binding.layoutTitle.setVisibility(View.VISIBLE);
        } else {
            binding.layoutTitle.setVisibility(View.GONE);
        }
        GenderEnum genderEnum = GenderEnum.fromCode(data.user_info.gender);
        // An unknown gender code leaves the gender icon as laid out.
        if(genderEnum != null) {
            binding.imgGender.setImageResource(genderEnum.iconRes);
        }
        binding.tvLevel.setText(String.valueOf(data.user_info.level));
        int totalCharm = data.user_info.charm;
        // Charm of 1000 or more goes to the charm view; e.g. 999 is shown instead as formatted
        // text in the general charm view.
        if (totalCharm >= 1000) {
            binding.tvCharm.updateCharm(totalCharm, true);
        } else {
            binding.generalCharmView.setText(ResUtil.formatString(R.string.gift_charm____, totalCharm));
            binding.generalCharmView.setVisibility(View.VISIBLE);
        }

        binding.tvCharm.updateCharm(data.user_info.charm, true);
        binding.tvNoble.setLevel(data.user_info.getLevelByNobleInfo());
        bindGameStats(data);

        // 情侣信息
        UserInfo userInfo = data.user_info;
        CpInfo cpInfo = data.user_info.cp_info;
        boolean hasCP = cpInfo != null;
        if (hasCP) {
            binding.userAvatar.setAvatar(userInfo.avatar, userInfo.current_avatar);
            binding.userCpAvatar.setAvatar(cpInfo.avatar, cpInfo.current_avatar);
            binding.cpRing.setRing(cpInfo.current_ringid);

            binding.layoutCp.setVisibility(canShowCp() ? View.VISIBLE : View.GONE);
            binding.userAvatar.setVisibility(View.VISIBLE);
            binding.userCpAvatar.setVisibility(View.VISIBLE);
            binding.cpRing.setVisibility(View.VISIBLE);
        } else {
            binding.layoutCp.setVisibility(View.GONE);
            binding.userAvatar.setVisibility(View.GONE);
            binding.userCpAvatar.setVisibility(View.GONE);
            binding.cpRing.setVisibility(View.GONE);
        }

        // 家族信息
        FamilyInfo familyInfo = data.family_info;
        // A family counts as present only when its id is positive.
        boolean hasFamily = familyInfo != null && familyInfo.fid > 0;
        if (hasFamily) {
            binding.layoutFamily.setVisibility(canShowFamily() ? View.VISIBLE : View.GONE);
            binding.familyAvatar.setFamilyInfo(familyInfo.icon, familyInfo.current_accessory, familyInfo.level);
            binding.familyAvatar.setBackground(R.drawable.house_chat_frame_bg);
            FamilyRoleEnum familyRole = FamilyRoleEnum.fromId(familyInfo.role);
            // The role badge is hidden for Role_1 or an unknown role; Role_3 shows the house head
            // string, and other roles show the enum name over their own frame.
            if (familyRole != null && familyRole != FamilyRoleEnum.Role_1) {
                binding.imgFamilyRole.setVisibility(View.VISIBLE);
                if (familyRole == FamilyRoleEnum.Role_3) {
                    binding.imgFamilyRole.setText(ResUtil.getString(R.string.house_head));
                } else {
                    binding.imgFamilyRole.setText(familyRole.name);
                }
                binding.imgFamilyRole.setBackgroundResource(familyRole.frameRes);
            } else {
                binding.imgFamilyRole.setVisibility(View.GONE);
            }
            binding.tvFamilyName.setText(familyInfo.name);
        } else {
            binding.layoutFamily.setVisibility(View.GONE);
        }

        // The profile card background is bound last, from the card id in the user info.
        bindProfileCard(data.user_info.current_profile_card);
    }

    /**
     * Builds a new focusable popup on each tap and anchors it 8dp below the report icon with no
     * horizontal offset.
     */
    private void showReportPopup() {
        AvalonPopContentViewBinding popContentViewBinding = AvalonPopContentViewBinding.inflate(LayoutInflater.from(getContext()));
        PopupWindow mPopupWindow = new PopupWindow(popContentViewBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popContentViewBinding.tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReportClick(v);
            }
        });
        mPopupWindow.showAsDropDown(binding.imgReport, -DimenUtil.dp2px(0), DimenUtil.dp2px(8f));
    }

    /**
     * The report item opens the report web page, which also dismisses the player dialog.
     */
    private void onReportClick(View view) {
        openWebView();
    }

    /**
     * Unknown card ids return early and leave the background as it was. Otherwise the background
     * is cleared, then either a downloaded MP4 loops in it or the head image is cropped to fill
     * it.
     */
    private void bindProfileCard(int cardId) {
        AppConfig.ProfileCardBean profileCardBean = ConfigProvider.getInstance().getProfileCard(cardId);
        if (profileCardBean == null) {
            return;
        }
        binding.playerCardBg.removeAllViews();
        if (!TextUtils.isEmpty(profileCardBean.mp4)) {
            String videoUrl = profileCardBean.mp4;
            // The download hands its local file path to playCardVideoIfShowing.
            DownloadUtil.INSTANCE.downloadFile(videoUrl, FileConfig.getProfileCardDir(), this::playCardVideoIfShowing);
        } else {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            binding.playerCardBg.addView(iv, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            ImageLoadUtils.loadImageQuietly(profileCardBean.head_image, iv);
            binding.playerCardBg.setBackgroundColor(ResUtil.getColor(R.color.round_info_head_bg));
        }
    }

    /**
     * Returns Unit so it can serve as the Kotlin callback of the download. The video is added only
     * while the dialog is still showing and its activity is alive, so a download that finishes
     * after dismissal adds no views.
     */
    private Unit playCardVideoIfShowing(String videoPath) {
        if (isShowing() && !isActivityGone()) {
            playCardVideo(videoPath);
        }
        return null;
    }

    /**
     * Each call adds a new fill-scaled, looping video view to the card background, playing from
     * the local file path.
     */
    private void playCardVideo(String videoPath) {
        CustomVideoView videoView = new CustomVideoView(getContext());
        binding.playerCardBg.addView(videoView);
        binding.playerCardBg.setBackgroundColor(ResUtil.getColor(R.color.round_info_head_bg));

        videoView.setScaleType(GiftVideoView.SCALE_TYPE_FILL);
        videoView.setVisibility(View.VISIBLE);
        videoView.setLooping(true);

        videoView.setVideoFromLocalFile(videoPath);
        // On resume this view gives way to a new one set up from the same local file.
        videoView.setResumeListener(new CustomVideoView.onResumeListener() {
            @Override
            public void onResume() {
                // The old view is removed before the replacement is added, so only one video view
                // sits in the background.
                binding.playerCardBg.removeView(videoView);
                playCardVideo(videoPath);
            }
        });
    }

    protected abstract void standUp();

    protected abstract void kickOutFromRoom();

    /**
     * Overridable so subclasses can show other statistics. The win rate drops trailing zeros and
     * is printed without exponent notation; e.g. 52.50 shows as 52.5 and 50.00 as 50, not 5E+1.
     */
    protected void bindGameStats(UserInfoDTO data) {
        binding.tvGameCount.setText(String.valueOf(data.user_info.total));
        BigDecimal strippedWinRate = new BigDecimal(data.user_info.win_rate).stripTrailingZeros();
        binding.tvGameWinRate.setText(ResUtil.formatString(R.string.game_win_rate____, strippedWinRate.toPlainString()));
    }

    /**
     * Stores the listener for subclasses; nothing in this class calls it.
     */
    public void setKickOutListener(OnKickOutListener kickOutListener) {
        this.kickOutListener = kickOutListener;
    }

    /**
     * Callback a subclass can fire after removing a player from the room.
     */
    public interface OnKickOutListener {

        void onKickOut();
    }

    @Override
    protected void applyWindowLayout() {
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.dimAmount = getDimAmount();
        windowParams.gravity = getGravity();
        getWindow().setAttributes(windowParams);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before updateButtonVisibility and loadUserData, since both write
        // to its views.
        binding = inflateBinding(PlayerDataDialogNewBinding.class);
        setContentView(binding.getRoot());
        initWindowStyle();
        // Buttons get their self or other state before the request starts, so they are right while
        // the loading view shows.
        updateButtonVisibility();
        loadUserData();
        binding.tvAddFriend.setOnClickListener(clickListener);
        binding.tvChatMsg.setOnClickListener(clickListener);
        binding.tvUserFlirt.setOnClickListener(clickListener);
        binding.tvStandUp.setOnClickListener(clickListener);
        binding.tvKickOutRoom.setOnClickListener(clickListener);
        binding.imgReport.setOnClickListener(clickListener);
        binding.playerAvatar.setOnClickListener(clickListener);
        binding.layoutFamily.setOnClickListener(clickListener);
        binding.layoutCp.setOnClickListener(clickListener);
        binding.tvTransferOwner.setOnClickListener(clickListener);
        // Registering the root makes taps outside the card close the dialog through the shared
        // listener.
        binding.getRoot().setOnClickListener(clickListener);
    }
}
