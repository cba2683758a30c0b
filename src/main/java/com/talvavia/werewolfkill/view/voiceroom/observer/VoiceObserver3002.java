/*
 * Applies a room-info command to the voice room screen. onBodyReceived sets the title bar and
 * builds the seat layout for the room type. It swaps a static or looping video background, toggles
 * host and on-seat controls, refreshes the chartered-room hot bar with its red packet animation,
 * and shows the room notice. State kept between commands is the last applied background id, a
 * pending notice timer and the running packet animation; dispose cancels the last two. A
 * background video is downloaded asynchronously and applied only if its id is still current when
 * the download returns.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvavia.giftplayer.CustomVideoView;
import com.talvavia.giftplayer.GiftVideoView;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.FreeUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.ui.dialog.CommonTipsDialog;
import com.talvavia.ui.dialog.base.BaseDialog;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.PrivateRoom;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.FileConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3002_RoomInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.util.DownloadUtil;
import com.talvavia.werewolfkill.util.FileUtil;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.model.VoicePrivateRoomHot;
import com.talvavia.werewolfkill.view.voiceroom.model.VoiceRoomBg;
import com.talvavia.werewolfkill.view.voiceroom.model.VoiceRoomType;
import com.talvavia.werewolfkill.view.voiceroom.uahandler.UAHandlerSeat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * @description: 房间详情信息
 */
public class VoiceObserver3002 extends BaseVoiceObserver<CMD_3002_RoomInfo> {

    /**
     * The background id applied by the last command. An unchanged positive id is skipped, so a
     * playing video is not reloaded or restarted.
     */
    private int backgroundId = 0; // 背景id

    /**
     * The pending delayed notice dialog. It is replaced each time one is scheduled and disposed in
     * dispose().
     */
    private Disposable noticeTimer;

    /**
     * The running red packet shake set. Its end listener restarts it only while it is still this
     * field's value, so clearing or replacing the field ends the loop.
     */
    private AnimatorSet packetAnimSet;


    public VoiceObserver3002(VoiceRoomActivity activity) {
        super(activity);
    }

    @Override
    protected void onError(CmdInError error) {
        super.onError(error);
    }


    /**
     * Guests see the notice row only for a non-empty notice, and a dialog is scheduled only while
     * hasJoined is false. Hosts always see the row and never get the dialog.
     */
    private void showNotice(String notice) {
        boolean isHost = VoiceRoomEngine.instance().isHost();
        if (!isHost) {
            if (StringUtil.isNotEmpty(notice)) {
                activity.binding.voiceRoomSetting.layoutNotice.setVisibility(View.VISIBLE);

                if (!VoiceRoomEngine.instance().hasJoined) {
                    // 延迟提醒
                    FreeUtil.dispose(noticeTimer);
                    // Any earlier timer is disposed first, so at most one dialog is pending. The
                    // new one fires on the main thread after 2000 ms.
                    noticeTimer = Observable.timer(2000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // The dialog re-reads the notice from the engine when the timer fires,
                            // not the value passed to showNotice.
                            showNoticeDialog();
                        }
                    });
                }
            } else {
                activity.binding.voiceRoomSetting.layoutNotice.setVisibility(View.GONE);
            }
            // This is set even when the notice was empty, so a notice added by a later command
            // shows only the row, never the dialog.
            VoiceRoomEngine.instance().hasJoined = true;
        } else {
            activity.binding.voiceRoomSetting.layoutNotice.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onBodyReceived(CMD_3002_RoomInfo response) {
        super.onBodyReceived(response);
        activity.binding.voiceRoomTop.tvRoomName.setText(response.name);
        activity.binding.voiceRoomTop.tvRoomId.setText(String.valueOf(response.rid));
        // fromId can return null. Then the type icon is left as it was and seat setup falls to the
        // normal branch.
        VoiceRoomType voiceRoomType = VoiceRoomType.fromId(response.room_type);
        if (voiceRoomType != null) {
            activity.binding.voiceRoomTop.tvVoiceRoomType.setImageResource(voiceRoomType.iconRes);
        }

        // Seat setup runs only while the activity has no seat views. Marry gets wedding styles and
        // the love click, TorviNo gets wedding seats with seat clicks, and any other or unknown
        // type gets normal seats with seat clicks.
        if (activity.seatViews == null) {
            UAHandlerSeat handlerSeat = activity.findUAHandler(UAHandlerSeat.class);
            if (voiceRoomType == VoiceRoomType.Marry) {
                handlerSeat.applyWeddingStyles();
                handlerSeat.bindLoveClick();
            } else if (voiceRoomType == VoiceRoomType.TorviNo) {
                handlerSeat.setupWeddingSeats();
                handlerSeat.bindSeatClicks();
            } else {
                handlerSeat.setupNormalSeats();
                handlerSeat.bindSeatClicks();
            }
        }
        // A positive id uses the configured background. Zero or a negative id falls to the room
        // type's default image, which is reloaded on every command.
        if (response.background_id > 0) {
            // The same positive id as last time changes nothing here.
            if (backgroundId != response.background_id) {
                // If the id has no config entry, the screen is left as it is, although
                // backgroundId still records the id below.
                AppConfig.RoomBgBean roomBgBean = ConfigProvider.getInstance().getRoomBgIndexed(response.background_id);
                if (roomBgBean != null) {
                    String videoUrl = roomBgBean.mp4;
                    if (StringUtil.isNotEmpty(videoUrl)) {
                        if (!StringUtil.isBlank(videoUrl)) {
                            // The download finishes later, and onBgDownloaded checks that the
                            // activity is alive before touching any views. A cached file is
                            // handed over at once, so the id is stored first.
                            backgroundId = response.background_id;
                            // The callback drops results for an id that has since been replaced.
                            // For example, id 5 starts downloading, a command with id 7 arrives,
                            // then the id 5 file returns: 7 != 5, so it returns null without
                            // touching the views.
                            DownloadUtil.INSTANCE.downloadFile(videoUrl, FileConfig.getRoomBgDir(),
                                    downloadFilePath -> backgroundId == response.background_id
                                            ? onBgDownloaded(roomBgBean, downloadFilePath) : null);
                        } else {
                            // A whitespace-only url is treated like no video: any video view is
                            // removed and the static head image is shown.
                            clearDynamicBg();
                            activity.binding.layoutBg.imgBg.setVisibility(View.VISIBLE);
                            ImageLoadUtils.loadImage(roomBgBean.head_image, activity.binding.layoutBg.imgBg);
                        }
                    } else {
                        // With no video url, the same static head image fallback applies.
                        clearDynamicBg();
                        activity.binding.layoutBg.imgBg.setVisibility(View.VISIBLE);
                        ImageLoadUtils.loadImage(roomBgBean.head_image, activity.binding.layoutBg.imgBg);
                    }
                }
            }
        } else {
            // Non-positive id: any video is removed and the default thumbnail for the room type is
            // shown.
            clearDynamicBg();
            activity.binding.layoutBg.imgBg.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(VoiceRoomBg.forRoomType(response.room_type).thumbUrl, activity.binding.layoutBg.imgBg);
        }
        // The id is recorded in every branch, even when the config lookup failed, so the same id
        // is not tried again until a different one arrives.
        backgroundId = response.background_id;


        // The voice face layout shows only for the host of a room with sound on.
        if (response.sound && VoiceRoomEngine.instance().isHost()) {
            activity.binding.layoutVoiceFace.getRoot().setVisibility(View.VISIBLE);
        } else {
            activity.binding.layoutVoiceFace.getRoot().setVisibility(View.GONE);
        }

        // The emoji and center buttons follow whether the local user holds a seat, matching
        // VoiceObserver3004.
        if (VoiceRoomEngine.instance().isSelfOnSeat()) {
            activity.binding.voiceRoomBottom.imgEmoticon.setVisibility(View.VISIBLE);
            activity.binding.voiceRoomBottom.layoutCenterBtn.setVisibility(View.VISIBLE);
        } else {
            activity.binding.voiceRoomBottom.imgEmoticon.setVisibility(View.GONE);
            activity.binding.voiceRoomBottom.layoutCenterBtn.setVisibility(View.GONE);
        }


        // This reads the body field, which the base class set to this response before calling
        // onBodyReceived.
        refreshPrivateRoomHot();

        showNotice(response.notice);

        // Marry rooms show the hot value in the love counter. VoiceObserver3011 updates the same
        // counter on each gift.
        if (VoiceRoomEngine.instance().isMarryRoom()) {
            activity.binding.layoutSeat.loveView.showLoveNum(response.hot);
        }
    }

    /**
     * Stops the pending notice dialog and the packet loop, so neither fires after the observer is
     * released.
     */
    @Override
    public void dispose() {
        super.dispose();
        FreeUtil.dispose(noticeTimer);
        cancelPacketAnim();
    }

    /**
     * The field is cleared before cancelling. Cancelling runs onAnimationEnd, and the cleared
     * field makes that listener's identity check skip the restart.
     */
    private void cancelPacketAnim() {
        AnimatorSet old = packetAnimSet;
        packetAnimSet = null;
        if (old != null) {
            old.cancel();
        }
    }

    /**
     * Only chartered rooms (chartered_room_type > 0) show the hot bar. Other rooms hide it and
     * give the menu a 12dp left margin.
     */
    private void refreshPrivateRoomHot() {
        if (body.chartered_room_type > 0) {
            // The hot value is shown as plain text of the number.
            activity.binding.voicePrivateRoomHot.privateRoomHot.setText(String.valueOf(body.hot));
            //热门值动态调整
            LinearLayout.LayoutParams hotParams = (LinearLayout.LayoutParams) activity.binding.voicePrivateRoomHot.privateRoomHot.getLayoutParams();

            // red_packet_times picks a threshold from the enum's values in declared order. If that
            // entry's hotValue is 300 and hot is 500, the packet shows. Once red_packet_times
            // reaches the number of entries, no packet shows.
            VoicePrivateRoomHot[] voicePrivateRoomHots = VoicePrivateRoomHot.values();
            if (body.red_packet_times < voicePrivateRoomHots.length
                    && body.hot >= voicePrivateRoomHots[body.red_packet_times].hotValue) {
                // When the threshold is reached, the hot text gets a 21dp end margin and the menu
                // a 26dp top margin; otherwise they get 4dp and 20dp.
                hotParams.setMarginEnd(DimenUtil.dp2px(21f));
                activity.binding.voicePrivateRoomHot.privateRoomHot.setLayoutParams(hotParams);

                // The view rotates to +20 and -20 degrees twice over 600 ms, then holds at 0 for
                // 1400 ms, so each loop takes 2 seconds.
                PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("rotation",
                        0.f, 20f, 0f, -20f, 0f, 20f, 0f, -20f, 0f);
                ObjectAnimator shakeAnimator = ObjectAnimator.ofPropertyValuesHolder(activity.binding.voicePrivateRoomHot.privateRoomPacket, pvhX);
                shakeAnimator.setDuration(600);
                PropertyValuesHolder resetX = PropertyValuesHolder.ofFloat("rotation", 0f, 0f);
                ObjectAnimator resetAnimator = ObjectAnimator.ofPropertyValuesHolder(activity.binding.voicePrivateRoomHot.privateRoomPacket, resetX);
                resetAnimator.setDuration(1400);

                List<Animator> animatorList = new ArrayList<>();
                animatorList.add(shakeAnimator);
                animatorList.add(resetAnimator);

                // The previous loop is cancelled before a new one is made, otherwise two sets
                // would rotate the same view.
                cancelPacketAnim();
                AnimatorSet set = new AnimatorSet();
                set.playSequentially(animatorList);
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The restart is posted to the main thread and checked by identity, so a
                        // cancelled or replaced set never starts again.
                        ThreadUtil.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (packetAnimSet == set) {
                                    set.start();
                                }
                            }
                        });
                    }
                });
                // The field is set before start, so the first end callback passes the identity
                // check.
                packetAnimSet = set;
                set.start();
                activity.binding.voicePrivateRoomHot.privateRoomPacket.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) activity.binding.voiceRoomSetting.layoutMenu.getLayoutParams();
                layoutParams.topMargin = DimenUtil.dp2px(26);
                activity.binding.voiceRoomSetting.layoutMenu.setLayoutParams(layoutParams);
            } else {
                hotParams.setMarginEnd(DimenUtil.dp2px(4));
                activity.binding.voicePrivateRoomHot.privateRoomHot.setLayoutParams(hotParams);

                activity.binding.voicePrivateRoomHot.privateRoomPacket.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) activity.binding.voiceRoomSetting.layoutMenu.getLayoutParams();
                layoutParams.topMargin = DimenUtil.dp2px(20);
                activity.binding.voiceRoomSetting.layoutMenu.setLayoutParams(layoutParams);
            }

            // The reset button appears only when the private room allows a heat reset and the
            // packet is hidden. It reads the visibility set just above, so it must stay after that
            // branch.
            PrivateRoom privateRoom = VoiceRoomEngine.instance().privateRoom.getValue();
            if (privateRoom != null && privateRoom.can_reset_heat &&
                    activity.binding.voicePrivateRoomHot.privateRoomPacket.getVisibility() == View.GONE) {
                activity.binding.voicePrivateRoomHot.privateRoomHotReset.setVisibility(View.VISIBLE);
            } else {
                activity.binding.voicePrivateRoomHot.privateRoomHotReset.setVisibility(View.GONE);
            }

            // Chartered rooms set the menu's left margin to 0.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) activity.binding.voiceRoomSetting.layoutMenu.getLayoutParams();
            layoutParams.leftMargin = DimenUtil.dp2px(0);
            activity.binding.voiceRoomSetting.layoutMenu.setLayoutParams(layoutParams);

            activity.binding.voicePrivateRoomHot.getRoot().setVisibility(View.VISIBLE);
        } else {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) activity.binding.voiceRoomSetting.layoutMenu.getLayoutParams();
            layoutParams.leftMargin = DimenUtil.dp2px(12);
            activity.binding.voiceRoomSetting.layoutMenu.setLayoutParams(layoutParams);

            activity.binding.voicePrivateRoomHot.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * 清除视频背景
     */
    private void clearDynamicBg() {
        // Removing the children drops any looping video view that playVideoBg added.
        activity.binding.layoutBg.dynamicBg.removeAllViews();
        activity.binding.layoutBg.dynamicBg.setVisibility(View.GONE);
    }

    /**
     * Returns null as the download callback's Unit result. A finishing activity is skipped, and a
     * missing file falls back to the head image. Otherwise the static image is hidden and the
     * video plays.
     */
    private Unit onBgDownloaded(AppConfig.RoomBgBean roomBgBean, String downloadFilePath) {
        if (activity.isFinishing()) {
            return null;
        }
        if (!FileUtil.exists(downloadFilePath)) {
            clearDynamicBg();
            activity.binding.layoutBg.imgBg.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(roomBgBean.head_image, activity.binding.layoutBg.imgBg);
        } else {
            activity.binding.layoutBg.imgBg.setVisibility(View.GONE);
            playVideoBg(downloadFilePath);
        }
        return null;
    }

    /**
     * Builds a new looping, fill-scaled video view each time, which replaces any earlier view in
     * the container. The resume listener rebuilds it from the same file rather than reusing this
     * view.
     */
    private void playVideoBg(String downloadFilePath) {
        CustomVideoView videobg = new CustomVideoView(activity);
        activity.binding.layoutBg.dynamicBg.removeAllViews();
        activity.binding.layoutBg.dynamicBg.addView(videobg);
        activity.binding.layoutBg.dynamicBg.setVisibility(View.VISIBLE);
        videobg.setScaleType(GiftVideoView.SCALE_TYPE_FILL);
        videobg.setLooping(true);
        videobg.setVideoFromLocalFile(downloadFilePath);
        videobg.setVisibility(View.VISIBLE);
        videobg.setResumeListener(() -> playVideoLater(downloadFilePath));
    }

    /**
     * The rebuild goes through ThreadUtil.runOnMainThread, so the view changes run on the main
     * thread.
     */
    private void playVideoLater(String filePath) {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                playVideoBg(filePath);
            }
        });
    }

    /**
     * The dialog has only a confirm button and a scrollable body capped at 308dp.
     */
    private void showNoticeDialog() {
        String notice = VoiceRoomEngine.instance().roomInfo.getFirst().notice;

        BaseDialog noticeDialog = new CommonTipsDialog.Builder()
                .setTitle(ResUtil.getString(R.string.voice_seat_invite_title))
                .setMessage(notice)
                .setConfirmText(ResUtil.getString(R.string.voice_seat_invite_accept))
                .setMaxHeight(DimenUtil.dp2px(308))
                .setCentered(false)
                .setScrollable(true)
                .setCancelVisible(false)
                .setExtraTipsVisible(false)
                .build(activity);
        // The dialog is built in every case but shown only while the activity is not finishing.
        if (!activity.isFinishing()) {
            noticeDialog.show();
        }
    }
}
