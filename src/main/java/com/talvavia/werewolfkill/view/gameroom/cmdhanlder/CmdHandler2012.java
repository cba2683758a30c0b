/*
 * Reacts to a received-gift command by showing a banner for the whole room and, when the receiver
 * holds a seat, flying the gift image from the bottom centre of the screen to that seat's avatar.
 * handleBody finds the gift's config entry by id and passes it to showGiftNotify and
 * showGiftOnSeat. showGiftOnSeat adds a full-size overlay to the room root and measures the
 * avatar. On the overlay's next post it builds an AnimatorSet whose end listeners remove the
 * overlay again. The 2500 ms removal timers go into the shared disposables bundle, which onDestroy
 * disposes so none fires after the handler is torn down.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.FreeUtil;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtilsX;
import com.talvavia.werewolfkill.databinding.ReceiveGiftSeatViewBinding;
import com.talvavia.werewolfkill.databinding.RoomActivityBinding;
import com.talvavia.werewolfkill.databinding.RoomSeatItemBinding;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2012_ReceiveGift;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.handler.GameBaseCmdHandler;
import com.talvavia.werewolfkill.util.DeviceUtil;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.uihelper.UIHelperGIftNotify;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 收到送礼通知  -> 显示动效在房间内
 */
public class CmdHandler2012 extends GameBaseCmdHandler<CMD_2012_ReceiveGift> {

    DisposableBundle disposables = new DisposableBundle(); // 清除产生的定时任务

    public CmdHandler2012(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    public void handleBody(CommandIn commandIn, final CMD_2012_ReceiveGift body) {
        // Both lookups use the receiver's uid. seat is tested below and index picks the seat
        // binding, so a receiver whose seat is not above zero gets only the banner.
        int seat = presenter.getSeatOfUid(body.to_uid);
        int index = presenter.getSeatIndexOfUid(body.to_uid);
        // Linear search of the configured gift list for the entry whose gift_id matches the
        // command's. The result can be null, and the on-seat code checks for that before reading
        // it.
        final AppConfig.GiftListBean giftListBean =
                CollectionUtil.findFirst(ConfigProvider.getInstance().getValue().gift_list,
                        new Filter<AppConfig.GiftListBean>() {
                    @Override
                    public boolean accept(AppConfig.GiftListBean giftListBean) {
                        return giftListBean.gift_id == body.gift_id;
                    }
                });
        // The banner is shown for every gift command, whether or not the receiver is seated.
        showGiftNotify(giftListBean, presenter.binding );
        if (seat > 0) {
            showGiftOnSeat(giftListBean, presenter.binding, presenter.activeSeatBindings[index]);
        }
    }

    /**
     * Passes the sender's avatar and nickname, the receiver's nickname and the count from the
     * command body to the room-wide notification helper, together with the gift's config entry.
     */
    public void showGiftNotify(AppConfig.GiftListBean giftListBean, RoomActivityBinding activityBinding){
        UIHelperGIftNotify.showGiftNotify(
                giftListBean,
                activityBinding.getRoot(),
                body.from_avatar,
                body.from_nickname,
                body.to_nickname ,
                body.num);
    }

    public void showGiftOnSeat(final AppConfig.GiftListBean giftBean,
                               final RoomActivityBinding activityBinding,
                               final RoomSeatItemBinding seatBinding){

        // A fresh overlay is inflated for every gift, so several gifts can animate at once, each
        // removed by its own listeners.
        final ReceiveGiftSeatViewBinding giftBinding = ReceiveGiftSeatViewBinding.inflate(LayoutInflater.from(activity));
        // MATCH_PARENT plus all four parent constraints stretch the overlay over the whole root,
        // and the image's translations are offsets inside it.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT);
        params.startToStart = ConstraintSet.PARENT_ID;
        params.endToEnd = ConstraintSet.PARENT_ID;
        params.topToTop = ConstraintSet.PARENT_ID;
        params.bottomToBottom = ConstraintSet.PARENT_ID;
        activityBinding.getRoot().addView(giftBinding.getRoot(),params);

        if(giftBean != null){
            // Gift 2002 uses a bundled drawable instead of loading its configured img URL. A null
            // gift leaves the image as inflated.
            if(giftBean.gift_id == 2002){
                giftBinding.imgGift.setImageResource(R.drawable.ic_room_gift_ico_bomb_png_none);
            }else{
                ImageLoadUtils.loadImage(giftBean.img, giftBinding.imgGift);
            }

        }

        final int[] location = new int[2];
        // The avatar centre is taken in screen coordinates before the post. For example, an 80x80
        // avatar at (100, 400) gives a centre of (140, 440).
        seatBinding.avatarView.getLocationOnScreen(location);
        final int[] centerPos = new int[]{ location[0] + seatBinding.avatarView.getWidth() / 2 ,
                location[1] + seatBinding.avatarView.getHeight() / 2};

        // Layout
        giftBinding.getRoot().post(new Runnable() {
            @Override
            public void run() {

                // This runs after the overlay has been laid out, so imgGift's size is known. The
                // end point centres the image on the avatar: a 60x60 image over centre (140, 440)
                // ends at (110, 410).
                int xEnd = centerPos[0] - giftBinding.imgGift.getWidth()/2;
                int yEnd = centerPos[1] - giftBinding.imgGift.getHeight()/2;

                giftBinding.imgGift.setTranslationX(xEnd);
                giftBinding.imgGift.setTranslationY(yEnd);

                // Every gift starts half a screen width across and one full screen height down,
                // which is the bottom centre, and flies for 700 ms.
                int xStart = DeviceUtil.screenWidth / 2;
                int yStart = DeviceUtil.screenHeight;

                PropertyValuesHolder translateX = PropertyValuesHolder.ofFloat("translationX", xStart, xEnd);
                PropertyValuesHolder translateY = PropertyValuesHolder.ofFloat("translationY", yStart, yEnd);
                ObjectAnimator translateAnimator =
                        ObjectAnimator.ofPropertyValuesHolder(giftBinding.imgGift, translateX, translateY);
                translateAnimator.setDuration(700);

                // This stays null except for gift 2002. That null decides below whether the set
                // plays translate then scale, or translate and rotate together.
                ObjectAnimator rotateAnimator = null;
                // 炸弹礼物：旋转结束后放大并播放动图
                if(giftBean != null && giftBean.gift_id == 2002){
                    PropertyValuesHolder rotateCenter = PropertyValuesHolder.ofFloat("rotation", 0.f, 360.f);
                    rotateAnimator =
                            ObjectAnimator.ofPropertyValuesHolder(giftBinding.imgGift, rotateCenter);
                    rotateAnimator.setDuration(700);
                    // After the 700 ms spin, the image is enlarged to 2.4 times and the animated
                    // image is loaded into it. The passed callback hides the image and removes the
                    // overlay.
                    rotateAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if(giftBean.gift_id == 2002){
                                    giftBinding.imgGift.setScaleX(2.4f);
                                    giftBinding.imgGift.setScaleY(2.4f);

                                    String svgaUrl = "https://assets.example/FpvkCsKQlSGjXpV_GWX43BiXNw3-";
                                    ImageLoadUtilsX.loadGif(svgaUrl,giftBinding.imgGift,0, false, () -> {
                                        giftBinding.imgGift.setVisibility(View.GONE);
                                        activityBinding.getRoot().removeView(giftBinding.getRoot());
                                    });

                            }
                        }
                    });
                }

                // 放大缩小动画
                PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.f, 2f , 0.8f);
                // Scale keyframes 1, 2, 0.8 split the 1000 ms into two equal halves of growing and
                // shrinking.
                PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.f, 2f , 0.8f);
                ObjectAnimator scaleAnimator =
                        ObjectAnimator.ofPropertyValuesHolder(giftBinding.imgGift, scaleX, scaleY);
                scaleAnimator.setDuration(1000);
                // For ordinary gifts the overlay is removed as soon as the scale ends.
                scaleAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        giftBinding.imgGift.setVisibility(View.GONE);
                        activityBinding.getRoot().removeView(giftBinding.getRoot());
                    }
                });

                AnimatorSet animatorSet = new AnimatorSet();

                // Without rotation, the set flies for 700 ms and then scales for 1000 ms, 1700 ms
                // in all. With rotation, it flies and spins together for 700 ms, and the scale
                // animator is not part of the set.
                if(rotateAnimator == null){
                    animatorSet.playSequentially(translateAnimator, scaleAnimator);
                }else{
                    animatorSet.playTogether(translateAnimator, rotateAnimator);
                }

                // On either path, a timer hides and removes the overlay 2500 ms after the set
                // ends. It is kept in the bundle so onDestroy can cancel it.
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Observable.timer emits on the computation scheduler, so observeOn moves
                        // the view removal onto the main thread.
                        Disposable disposable = Observable.timer(2500, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        giftBinding.imgGift.setVisibility(View.GONE);
                                        activityBinding.getRoot().removeView(giftBinding.getRoot());
                                    }
                                });
                        disposables.add(disposable);
                    }
                });
                // 显示
                giftBinding.imgGift.setVisibility(View.VISIBLE);
                animatorSet.start();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the bundle cancels pending removal timers, so none touches the views after the
        // room is destroyed.
        FreeUtil.dispose(disposables);
    }
}
