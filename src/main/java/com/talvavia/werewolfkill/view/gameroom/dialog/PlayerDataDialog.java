/*
 * Builds and drives the profile popup for a player tapped in a game room. The constructor records
 * the target uid and whether it is the current user. onCreate then sizes the identity-mark grid
 * and action buttons from the presenter's live room state, and starts an async profile request.
 * The profile views stay hidden until renderUserDataUI fills them. One shared click listener
 * routes taps by view identity. Friend and gift actions read targetUserInfo, which stays null
 * until the request returns an entry. Stand-up and kick go out as socket commands and dismiss only
 * on an error-free reply. Identity marks are written straight into the presenter's
 * markIdentifyArr.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.bean.CpInfo;
import com.talvavia.werewolfkill.bean.UserInfoMini;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.dto.MultiUserInfo;
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO;
import com.talvavia.werewolfkill.bean.value_enum.FamilyRoleEnum;
import com.talvavia.werewolfkill.bean.value_enum.GenderEnum;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtilsX;
import com.talvavia.werewolfkill.common.lang.Executor;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.databinding.MarkIdentityItemBinding;
import com.talvavia.werewolfkill.databinding.PlayerDataDialogBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.SidProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.IdentityEnum;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.util.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.werewolfkill.util.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.util.ToastUtil;
import com.talvavia.werewolfkill.view.family.detail.FamilyDetailActivity;
import com.talvavia.werewolfkill.view.family.mine.FamilyMineActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.SendGiftDialog;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.TargetType;
import com.talvavia.werewolfkill.view.gameroom.uihelper.UIHelperSeat;
import com.talvavia.werewolfkill.view.giftrecord.GiftRecordActivity;
import com.talvavia.werewolfkill.view.lovers.LoversActivity;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.WKSVGAImageView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 游戏房间用户头像点击后弹出的用户资料对话框
 */
public class PlayerDataDialog extends BaseAppCompatDialog {

    /**
     * Assigned in onCreate; every click handler and network callback dereferences it, so none of
     * them may run before onCreate.
     */
    private PlayerDataDialogBinding binding;

    private GameRoomActivity gra;

    private GameRoomPresenter grp;

    private long targetUid; // 目标的uid

    /**
     * Computed once in the constructor; initActionView and renderUserDataUI use it to hide or skip
     * the self-irrelevant controls.
     */
    private boolean isSelf;

    /**
     * Only created when the game has started and the target occupies a seat view; otherwise it
     * stays null and the mark grid is hidden.
     */
    private IdentityAdapter adapter;

    /**
     * Null until loadData succeeds with at least one entry; the friend and gift branches return
     * early while it is null, so those buttons do nothing before the profile arrives.
     */
    private UserInfoDTO targetUserInfo;

    /**
     * Optional; invoked only after the server answers the kick command without an error.
     */
    private OnKickOutListener onKickOutListener;

    // IOC
    public void setOnKickOutListener(OnKickOutListener onKickOutListener) {
        this.onKickOutListener = onKickOutListener;
    }

    // 初始化
    public PlayerDataDialog(final GameRoomActivity gra, GameRoomPresenter grp, long targetUid) {
        super(gra);
        this.gra = gra;
        this.grp = grp;
        this.targetUid = targetUid;

        this.isSelf = UserInfoProvider.getInst().isSelf(targetUid);
    }

    // 生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflate(PlayerDataDialogBinding.class);
        setContentView(binding.getRoot());

        // The two init calls read presenter state synchronously and set visibility. loadData only
        // starts a request, so the data section is filled later on the response.
        initMarkIdentityView();
        initActionView();
        loadData();

        binding.imgAddFriend.setOnClickListener(onClickListener);
        binding.imgSendGift.setOnClickListener(onClickListener);
        binding.tvStandUp.setOnClickListener(onClickListener);
        binding.tvKickUp.setOnClickListener(onClickListener);
        binding.imgReport.setOnClickListener(onClickListener);
        binding.layoutCareRank.setOnClickListener(onClickListener);

        binding.playerAvatar.setOnClickListener(onClickListener);
        binding.layoutFamily.setOnClickListener(onClickListener);

        // Taps on the mark area, the root and the two outer layouts all just close the dialog.
        // Grid cells set their own listeners in the adapter, so tapping a cell marks a role
        // instead of dismissing.
        binding.layoutIdentityMark.setOnClickListener(onClickListener);
        binding.layoutCp.setOnClickListener(onClickListener);

        binding.layout1.setOnClickListener(onClickListener);
        binding.layout2.setOnClickListener(onClickListener);
        binding.getRoot().setOnClickListener(onClickListener);
    }

    // 点击事件
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatch compares view references, so each clickable view must be one of the binding
            // fields registered in onCreate.
            if (v == binding.imgAddFriend) {
                // 添加/删除好友
                if (targetUserInfo == null) {
                    return;
                }
                // The cached friend flag picks the branch. A friend gets a confirm dialog whose
                // confirm runs doDeleteFriend; anyone else gets the add-friend dialog.
                if (targetUserInfo.user_info.is_my_friend) {
                    // 是好友，将弹出删除好友的提示框
                    MessageDialog.Config config = new MessageDialog.Config();
                    config.title = ResUtil.getString(R.string.warm_tips);
                    config.message = ResUtil.getString(R.string.confirm_delete_current_friend);
                    config.confirmListener = new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            doDeleteFriend();
                        }
                    };
                    new MessageDialog(getContext(), config).show();
                } else {
                    // 不是好友， 将弹出添加好友的对话框
                    new AddFriendDialog(getContext(), targetUserInfo.user_info).show();
                }
                // Runs right after the sub-dialog is shown, in both branches. The deletion itself
                // happens only later, if the message dialog is confirmed.
                dismiss();
            } else if (v == binding.imgSendGift) {
                // 赠送礼物
                if (targetUserInfo == null) {
                    return;
                }
                // Passes the room id from the presenter, whether the target is in the audience,
                // the activity's root view, and the trimmed nickname and avatar from the loaded
                // profile.
                new SendGiftDialog(gra, TargetType.Player, grp.rid, targetUid, 0L,
                        grp.isAudience(targetUid),
                        gra.binding.getRoot(),
                        targetUserInfo.user_info.nickname.trim(),
                        targetUserInfo.user_info.avatar
                ).show();
                dismiss();

            } else if (v == binding.tvStandUp) {
                // Only the room owner must confirm before standing up; any other seated user
                // stands up immediately.
                if (grp.isMeRoomOwner()) {
                    // 房主点击自己的头像，将弹出确认站起的对话框
                    MessageDialog.Config config = new MessageDialog.Config();
                    config.showCancel = true;
                    config.dimAmount = 0.85f;
                    config.confirmText = ResUtil.getString(R.string.confirm);
                    config.cancelText = ResUtil.getString(R.string.cancel);
                    config.title = ResUtil.getString(R.string.app_name);
                    config.message = ResUtil.getString(R.string.stand_up_confirm);
                    config.confirmListener = new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            doStandUp();
                        }
                    };
                    new MessageDialog(getContext(), config).show();
                } else {
                    doStandUp();// 站起
                }
            } else if (v == binding.tvKickUp) {
                // 踢人
                SocketInstance.getInstance().send(CmdGenerator.cmdKickOut(targetUid),
                        new CmdListener<AbsCmdInBody>() {
                            @Override
                            public boolean onCommand(CommandIn in, AbsCmdInBody absCmdInBody, CmdInError error) {
                                if (error != null) {
                                    ToastUtil.show(error.errStr);
                                } else {
                                    dismiss();
                                    // 回调
                                    if (onKickOutListener != null) {
                                        onKickOutListener.onKickOut();
                                    }
                                }

                                return false;
                            }
                        }, "REQUEST_TAG_GAME");
            } else if (v == binding.imgReport) {
                // 举报
                WebViewLauncher.openReport(targetUid);

            } else if (v == binding.layoutCareRank) {
                GiftRecordActivity.launch(getContext() , targetUid);
            } else if (v == binding.playerAvatar) {
                // The avatar always opens the full profile for targetUid, even before the profile
                // has loaded, since it needs only the uid.
                UserProfileActivity.launch(getContext(), targetUid, false);
            } else if (v == binding.layoutFamily) {
                if (targetUserInfo != null && targetUserInfo.family_info != null) {
                    int fid = targetUserInfo.family_info.fid;
                    // A non-positive fid does nothing. Example: fid 12 equal to the current user's
                    // family id opens the own-family screen; fid 12 for someone in another family
                    // opens that family's detail page.
                    if (fid > 0) {
                        if (fid == UserInfoProvider.getInst().getFamilyId()) {
                            ActivityLaunchUtil.launch(getContext(), FamilyMineActivity.class);
                        } else {
                            // 家族详细资料
                            FamilyDetailActivity.launch(getContext(), targetUserInfo.family_info.fid);
                        }
                    }

                }
            } else if (v == binding.layoutIdentityMark) {
                dismiss();
            } else if (v == binding.getRoot()) {
                dismiss();
            } else if (v == binding.layout1) {
                dismiss();
            } else if (v == binding.layout2) {
                dismiss();
            } else if (v == binding.layoutCp) {
                // 情侣空间
                LoversActivity.launch(getContext(), targetUid);
            }

        }
    };


    // 初始化: 加载Action操作区域的展示
    private void initActionView() {
        // First decides from identity alone. For yourself, report and add-friend are hidden,
        // stand-up shows only when seated, and kick is hidden. For others, stand-up is hidden and
        // kick shows only if the current user owns the room.
        if (isSelf) {
            binding.imgReport.setVisibility(View.GONE);
            binding.imgAddFriend.setVisibility(View.GONE);
            // 没有坐在座位上
            if (grp.findMySeatNo() <= 0) {
                binding.tvStandUp.setVisibility(View.GONE);
            } else {
                binding.tvStandUp.setVisibility(View.VISIBLE);
            }
            binding.tvKickUp.setVisibility(View.GONE);

        } else {
            binding.imgReport.setVisibility(View.VISIBLE);
            binding.imgAddFriend.setVisibility(View.VISIBLE);
            binding.tvStandUp.setVisibility(View.GONE);
            if (UserInfoProvider.getInst().isSelf(grp.cmd2001RoomInfo.owner)) {
                binding.tvKickUp.setVisibility(View.VISIBLE);
            } else {
                binding.tvKickUp.setVisibility(View.GONE);
            }
        }

        // The audience and game-started checks come after the branches and only hide, so they
        // override any VISIBLE set above. Example: an owner viewing another player mid-game has
        // kick set visible, then hidden.
        if (grp.isMeAudience()) {
            // 自己处于观众身份
            binding.tvStandUp.setVisibility(View.GONE);
            binding.tvKickUp.setVisibility(View.GONE);
        }

        // 游戏已经开始，不显示站起和踢人按钮
        if (grp.isGameStart()) {
            binding.tvStandUp.setVisibility(View.GONE);
            binding.tvKickUp.setVisibility(View.GONE);
        }
    }

    // 初始化: 加载备注视角View
    private void initMarkIdentityView() {
        // The mark grid appears only when the game is running and the target maps to a seat view
        // index of zero or more.
        if (grp.isGameNotStart()) {
            // 游戏未开始，则不显示
            binding.tvMark.setVisibility(View.GONE);
            binding.layoutIdentityMark.setVisibility(View.GONE);
        } else {
            int index = grp.findSeatViewIndexByUid(targetUid);
            if (index < 0) {
                // 游戏开始后，该视角玩家不在座位上，不显示
                binding.tvMark.setVisibility(View.GONE);
                binding.layoutIdentityMark.setVisibility(View.GONE);
            } else {
                // 游戏已开始 && 该视角玩家在座位上
                adapter = new IdentityAdapter(grp, index, grp.markIdentifyArr);
                // Six role icons per row.
                binding.identityRecycler.setLayoutManager(new GridLayoutManager(getContext(), 6));
                binding.identityRecycler.setAdapter(adapter);

                // The cast assumes the RecyclerView still has its default animator. Disabling
                // change animations lets each full refresh after a tap swap icons without a
                // crossfade.
                DefaultItemAnimator accountItemAnimator = (DefaultItemAnimator) binding.identityRecycler.getItemAnimator();
                accountItemAnimator.setSupportsChangeAnimations(false);

            }
        }
    }

    // 加载数据
    private void loadData() {
        // 请求个人界面信息
        String sid = SidProvider.getInst().get();
        String uidStr = UserInfoProvider.getInst().getUidString();

        // Asks for a single user's info by passing the target uid as the id string, along with the
        // current user's uid and session id.
        Observable<BaseResponse<MultiUserInfo>> observable = WKNetWorkApi.getAccountService().getMultiUserInfo(uidStr, sid, String.valueOf(targetUid));

        BaseAutoObserver<BaseResponse<MultiUserInfo>> observer = new BaseAutoObserver<BaseResponse<MultiUserInfo>>(disposableBundle) {
            @Override
            public void onSuccess(BaseResponse<MultiUserInfo> response) {
                renderUserDataUI(response.data);
            }

            @Override
            public void onFailure(@NonNull NetworkThrowable throwable) {
                ToastUtil.show(throwable.getMessage());
                binding.loadingView.setVisibility(View.GONE);
            }
        };

        // Loading is shown and the data section hidden until a callback runs. On failure only the
        // loading view is hidden, so the data section stays hidden.
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.layoutUserData.setVisibility(View.GONE);
        ApiHelper.request(observable, observer);
    }

    // 基本方法: 渲染用户资料界面
    private void renderUserDataUI(final MultiUserInfo multiUserInfo) {
        // The first entry is fetched twice from the same list; the field keeps it for later
        // clicks, and the local copy drives rendering.
        this.targetUserInfo = CollectionUtil.first(multiUserInfo.entries);
        UserInfoDTO userInfoDTO = CollectionUtil.first(multiUserInfo.entries);

        binding.loadingView.setVisibility(View.GONE);
        binding.layoutUserData.setVisibility(View.VISIBLE);

        // With no entry the spinner is gone and the empty data layout is shown, but targetUserInfo
        // stays null, so friend and gift taps are ignored.
        if (userInfoDTO == null) {
            return;
        }

        // The friend icon reflects the cached flag only for other players; for yourself the button
        // was already hidden in initActionView.
        if (!isSelf) {
            if (!userInfoDTO.user_info.is_my_friend) {
                binding.imgAddFriend.setImageResource(R.mipmap.btn_add_friend);
            } else {
                binding.imgAddFriend.setImageResource(R.mipmap.btn_delete_friend);
            }
        }
        binding.tvCredit.setText(String.valueOf(userInfoDTO.user_info.credit_score));
        binding.tvId.setText(String.valueOf(userInfoDTO.user_info.uid));

        // 头像&昵称
        binding.playerAvatar.show(userInfoDTO.user_info.avatar, userInfoDTO.user_info.current_avatar);
        binding.tvNickname.setText(userInfoDTO.user_info.nickname.trim());
        binding.tvNickname.setNobleLevel(userInfoDTO.user_info.noble_level);

        // 称号
        binding.layoutTitle.removeAllViews();
        // At most the first two title ids are drawn, each 24dp tall with its width scaled by the
        // configured aspect ratio. Example: a 96x32 title becomes 72dp by 24dp, and the second
        // title gets an 8dp start margin.
        if (CollectionUtil.size(userInfoDTO.user_info.current_title) > 0) {
            List<Integer> titleIds;
            if (CollectionUtil.size(userInfoDTO.user_info.current_title) > 2) {
                // subList returns a view over the profile's list, not a copy.
                titleIds = userInfoDTO.user_info.current_title.subList(0, 2);
            } else {
                titleIds = userInfoDTO.user_info.current_title;
            }

            for (int i = 0; i < titleIds.size(); i++) {
                AppConfig.TitleBean titleBean = ConfigProvider.getInst().getTitle(titleIds.get(i));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimenUtil.dp2px(24 * titleBean.width / titleBean.height), DimenUtil.dp2px(24));
                if (i > 0) {
                    layoutParams.setMarginStart(DimenUtil.dp2px(8));
                }
                // SVGA is preferred over WebP. A title with both blank adds no view, yet the
                // container is still made visible.
                if (!StringUtil.isBlank(titleBean.svga)) {
                    WKSVGAImageView svgaImageView = new WKSVGAImageView(getContext());
                    svgaImageView.setLayoutParams(layoutParams);
                    binding.layoutTitle.addView(svgaImageView);
                    ImageLoadUtilsX.loadSvga(titleBean.svga, svgaImageView);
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

        // 性别
        GenderEnum genderEnum = GenderEnum.fromCode(userInfoDTO.user_info.gender);
        // An unrecognised gender code leaves the gender image as it was.
        if (genderEnum != null) {
            binding.imgGender.setImageResource(genderEnum.iconRes);
        }

        // 等级
        binding.tvLevel.showLevel(userInfoDTO.user_info.level);
        // 魅力值 < 1000时，另显示普通魅力值文字
        if (userInfoDTO.user_info.charm >= 1000) {
            binding.tvCharm.showCharm(userInfoDTO.user_info.charm, true);
        } else {
            binding.generalCharmView.setText(ResUtil.getString(R.string.charm_str, userInfoDTO.user_info.charm));
            binding.generalCharmView.setVisibility(View.VISIBLE);
        }
        binding.tvCharm.showCharm(userInfoDTO.user_info.charm, true);
        // 贵族等级
        binding.tvNoble.showVip(userInfoDTO.user_info.noble_level);

        // 累计场数
        binding.tvGameCount.setText(String.valueOf(userInfoDTO.user_info.total));
        // The win rate is formatted through the percentage string resource.
        binding.tvGameWinRate.setText(ResUtil.getString(R.string.percentage, userInfoDTO.user_info.win_rate));

        // 关心列表
        AvatarPlayerView[] avatarViews = new AvatarPlayerView[]{binding.avatarView1, binding.avatarView2, binding.avatarView3};
        // All three care slots are hidden first, so only slots filled below become visible.
        CollectionUtil.execute(avatarViews, new Executor<AvatarPlayerView>() {
            @Override
            public void execute(AvatarPlayerView elem) {
                elem.setVisibility(View.GONE);
            }
        });
        boolean hasCare;
        // No care section when care_info is null or its list is empty.
        if (userInfoDTO.care_info == null || !CollectionUtil.isNotEmpty(userInfoDTO.care_info.care_list)) {
            hasCare = false;
        } else {
            hasCare = true;
        }
        if (hasCare) {
            binding.noCare.setVisibility(View.GONE);
            // Bounded by both the list size and the three views. Example: five entries show the
            // first three; one entry shows only the first slot.
            for (int i = 0; i < CollectionUtil.size(userInfoDTO.care_info.care_list) && i < avatarViews.length; i++) {
                avatarViews[i].setVisibility(View.VISIBLE);
                UserInfoMini userInfoMini = userInfoDTO.care_info.care_list.get(i);
                avatarViews[i].show(userInfoMini.avatar, userInfoMini.current_avatar);
            }
        } else {
            binding.noCare.setVisibility(View.VISIBLE);
        }

        // CP列表
        boolean hasCp;
        // CP presence depends only on cp_info being non-null. When present, the user's own avatar
        // is shown beside the partner's with the partner's ring.
        if (userInfoDTO.user_info.cp_info == null) {
            hasCp = false;
        } else {
            hasCp = true;
        }
        if (hasCp) {
            CpInfo cpInfo = userInfoDTO.user_info.cp_info;
            binding.userAvatar.show(userInfoDTO.user_info.avatar, userInfoDTO.user_info.current_avatar);
            binding.userCpAvatar.show(cpInfo.avatar, cpInfo.current_avatar);
            binding.cpRing.show(cpInfo.current_ringid);

            binding.userAvatar.setVisibility(View.VISIBLE);
            binding.userCpAvatar.setVisibility(View.VISIBLE);
            binding.cpRing.setVisibility(View.VISIBLE);
            binding.noCp.setVisibility(View.GONE);
        } else {
            binding.userAvatar.setVisibility(View.GONE);
            binding.userCpAvatar.setVisibility(View.GONE);
            binding.cpRing.setVisibility(View.GONE);
            binding.noCp.setVisibility(View.VISIBLE);
        }
        // The combined care/CP block is hidden only when both are absent.
        binding.layoutCareCp.setVisibility(hasCare || hasCp? View.VISIBLE: View.GONE);

        // 所属家族
        if (userInfoDTO.family_info != null && userInfoDTO.family_info.fid > 0) {
            binding.layoutFamily.setVisibility(View.VISIBLE);
            binding.familyAvatar.show(userInfoDTO.family_info.icon,
                    userInfoDTO.family_info.current_accessory,
                    userInfoDTO.family_info.level);
            FamilyRoleEnum familyRoleEnum = FamilyRoleEnum.fromId(userInfoDTO.family_info.role);
            if (familyRoleEnum != null) {
                binding.imgFamilyRole.setVisibility(View.VISIBLE);
                binding.imgFamilyRole.setImageResource(familyRoleEnum.iconRes);
            } else {
                binding.imgFamilyRole.setVisibility(View.GONE);
            }
            binding.tvFamilyName.setText(userInfoDTO.family_info.name);
        } else {
            binding.layoutFamily.setVisibility(View.GONE);
        }
    }

    // Action: 站起离开座位到围观群众行列
    private void doStandUp() {
        // The seat number is read at send time, so it reflects the seat held when the user
        // confirms.
        int seatNo = grp.findMySeatNo();
        SocketInstance.getInstance().send(CmdGenerator.cmdStandUp(seatNo), new CmdListener<AbsCmdInBody>() {
            @Override
            public boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {

                if (cmdInError != null) {
                    ToastUtil.show(cmdInError.errStr);
                } else {
                    // The stand-up time is recorded in the global config only after a successful
                    // reply, before closing.
                    GlobalConfig.lastStandUpTime = System.currentTimeMillis();
                    dismiss();
                }

                return false;
            }
        }, "REQUEST_TAG_GAME");
    }

    // Action: 将uid对应的用户从好友列表中删除
    private void doDeleteFriend() {
        // Reachable only from the friend branch, which runs after targetUserInfo is loaded, so the
        // success callback can update it.
        binding.loadingView.setVisibility(View.VISIBLE);
        Observable<BaseResponse<Void>> observable = WKNetWorkApi.getUserService().deleteFriend(targetUid, "");
        ApiHelper.request(observable, new BaseAutoObserver<BaseResponse<Void>>(disposableBundle) {
            @Override
            public void onSuccess(BaseResponse<Void> response) {
                // 界面更新
                binding.imgAddFriend.setImageResource(R.mipmap.btn_add_friend);
                // Flipping the cached flag makes the next tap on this button offer adding instead
                // of deleting.
                targetUserInfo.user_info.is_my_friend = false;
                binding.loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(@NonNull NetworkThrowable throwable) {
                ToastUtil.show(throwable.getMessage());
                binding.loadingView.setVisibility(View.GONE);
            }
        });
    }

    // Adapter: 给其他人对应的座位备注身份
    private static class IdentityAdapter extends RecyclerView.Adapter<IdentityVH> {

        private GameRoomPresenter grp;

        // data
        public int seatViewIndex;
        /**
         * Shared with the presenter and indexed by seat view index; writes here change what the
         * seats display.
         */
        public IdentityEnum[] markIdentifyArr;  // 玩家身份备注引用
        private IdentityEnum[] dataList;

        // 初始化
        public IdentityAdapter(GameRoomPresenter grp, int seatViewIndex, IdentityEnum[] markIdentifyArr) {
            this.grp = grp;
            this.seatViewIndex = seatViewIndex;
            this.markIdentifyArr = markIdentifyArr;

            // data
            this.dataList = IdentityEnum.getRoleByGameType(grp.getGameType());
        }

        @NonNull
        @Override
        public IdentityVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MarkIdentityItemBinding binding = MarkIdentityItemBinding.inflate(LayoutInflater.from(parent.getContext()));
            return new IdentityVH(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull IdentityVH holder, final int position) {
            // 视图
            if (markIdentifyArr[seatViewIndex] == null) {
                // 当前还未备注
                holder.binding.imgIdentity.setImageResource(dataList[position].res_id_unselected);
            } else if (markIdentifyArr[seatViewIndex] == dataList[position]) {
                // 当前已备注 && 当前已备注的就是该身份
                holder.binding.imgIdentity.setImageResource(dataList[position].res_id_selected);
            } else {
                // 当前已备注 && 当前已备注的不是该身份
                holder.binding.imgIdentity.setImageResource(dataList[position].res_id_unselected);
            }

            // 点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the marked role clears the mark; tapping any other replaces it.
                    // Example: marked A, tap A gives null, tap B gives B.
                    if (markIdentifyArr[seatViewIndex] == dataList[position]) {
                        // 移除备注记录
                        markIdentifyArr[seatViewIndex] = null;
                    } else {
                        // 添加备注记录
                        markIdentifyArr[seatViewIndex] = dataList[position];
                    }

                    // 界面刷新
                    notifyDataSetChanged();
                    UIHelperSeat.refreshMark(grp.seatBindingValid[seatViewIndex], markIdentifyArr[seatViewIndex]);
                }
            });
        }

        @Override
        public int getItemCount() {
            // One cell per role returned for the game type.
            return dataList.length;
        }
    }

    /**
     * Holds the inflated item binding so onBindViewHolder can set the icon directly.
     */
    private static class IdentityVH extends RecyclerView.ViewHolder {
        public MarkIdentityItemBinding binding;

        public IdentityVH(MarkIdentityItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    // 踢人回调
    public interface OnKickOutListener {
        void onKickOut();
    }

}
