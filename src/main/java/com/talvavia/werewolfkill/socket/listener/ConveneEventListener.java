/*
 * Shows server convene pushes (command 2026) one at a time as a banner laid over the current
 * activity. onCmdReceived queues each push and calls showNextPush. showNextPush starts the queue
 * head only while currentPush is null, slides its banner in and arms a 5-second Debounce to slide
 * it out again. Every way of closing a banner ends in reset, which removes all banners, clears
 * currentPush and starts the next queued push. A lifecycle callback adds the current banner,
 * unanimated, to each activity resumed while a push is showing.
 */
package com.talvavia.werewolfkill.socket.listener;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.talvavia.lib.api.ApiService;
import com.talvavia.lib.api.plugins.WkApi;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ScreenUtil;
import com.talvavia.lib.baseutil.lang.WKActivityLifecycleCallbacks;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.common.rx.Debounce;
import com.talvavia.werewolfkill.databinding.ConvenePushLayoutBinding;
import com.talvavia.werewolfkill.event.ReceiveCmdEvent;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2026_ConvenePushInfo;
import com.talvavia.werewolfkill.util.DeviceUtil;
import com.talvavia.werewolfkill.view.chat.notify.ChatNotifyUtil;
import com.talvavia.werewolfkill.view.convene.ConvenePushDialog;

import java.util.HashMap;
import java.util.LinkedList;

public class ConveneEventListener {

    /**
     * Waiting pushes in arrival order: onCmdReceived appends at the tail and showNextPush takes
     * from the head.
     */
    private LinkedList<CMD_2026_ConvenePushInfo> pendingPushes = new LinkedList<>();
    /**
     * Banner root views keyed by activity simple class name, one per key; reset detaches each from
     * its parent before clearing the map.
     */
    private HashMap<String, View> pushViews = new HashMap<>();
    /**
     * The push now on screen, or null when none is; showNextPush starts a new one only while this
     * is null.
     */
    private CMD_2026_ConvenePushInfo currentPush = null;
    /**
     * Auto-hide timer of the current push, disposed in reset before the next push starts.
     */
    private Debounce debounce;

    protected DisposableBundle disposables = new DisposableBundle();

    public ConveneEventListener() {
        // Registered on the application with no unregistration here, so every activity's resume
        // and destroy reach this instance.
        WKApplication.getInstance().registerActivityLifecycleCallbacks(new WKActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                super.onActivityDestroyed(activity);
                // Drops the banner entry of a destroyed activity so later lookups by class name
                // miss it.
                String className = activity.getClass().getSimpleName();
                if (pushViews.get(className) != null) {
                    pushViews.remove(className);
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                super.onActivityResumed(activity);

                String className = activity.getClass().getSimpleName();
                // A class that already has a banner is skipped, so returning to an activity
                // doesn't stack a second one.
                if (pushViews.get(className) == null) {
                    // 当前界面还没有推送视图
                    if (currentPush == null) {
                        return;
                    }
                    // No slide-in here: the push is already on screen elsewhere and its 5-second
                    // timer keeps running.
                    showPushView(currentPush, false);
                }
            }
        });
    }

    // 开启新推送
    private void showPushView(CMD_2026_ConvenePushInfo push, boolean withAnim){
        // With no activity, or when blocked below, reset drops this push and at once tries the
        // next queued one, which meets the same checks, so such a queue empties itself.
        Activity activity = ActivityHelper.getCurrentActivity();
        if (activity == null) {
            reset();
            return;
        }
        // 防沉迷阻断
        if (UserInfoProvider.getInstance().isTeenIntercepting()) {
            reset();
            return;
        }
        ConvenePushLayoutBinding binding = ConvenePushLayoutBinding.inflate(LayoutInflater.from(activity));
        // Added straight onto the decor view so it overlays the whole content; setZ(200) lifts it
        // above sibling views.
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(binding.getRoot());
        binding.getRoot().setZ(200);

        // Used as the top margin so the banner sits below the status bar.
        int statusBarHeight = DeviceUtil.getStatusBarHeight(activity);

        ((FrameLayout.LayoutParams)binding.getRoot().getLayoutParams()).topMargin = statusBarHeight;

        // Recorded before binding content so reset and the auto-hide timer can find it by this
        // activity's class name.
        pushViews.put(activity.getClass().getSimpleName(), binding.getRoot());

        // 填充数据
        CMD_2026_ConvenePushInfo.UserInfo userInfo = push.getUserInfo();
        if (userInfo != null) {
            binding.conveneUserAvatar.showAvatar(userInfo.getAvatar(), userInfo.getCurrentAvatar());
        }

        CMD_2026_ConvenePushInfo.NoticeInfo noticeInfo = push.getNoticeInfo();
        if (noticeInfo != null) {
            binding.convenePushContent.setText(noticeInfo.getSmall());
        }

        // 点击出现召集详情弹窗，主界面不消失
        binding.bgView.setOnClickListener(v -> onPushClicked(push, binding, v));

        // Treats an upward swipe as dismissal. Example: down at y=300, up at y=200 with x moved 5
        // px: deltaY 100 exceeds the 10 dp threshold and beats deltaX, and endY < downY, so the
        // banner slides out. Any UP beyond the threshold returns true, consuming it so the click
        // doesn't fire; smaller moves return false and count as a tap.
        binding.bgView.setOnTouchListener(new View.OnTouchListener() {
            float downX = 0f;
            float downY = 0f;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float endX = event.getX();
                        float endY = event.getY();
                        float deltaX = Math.abs(endX - downX);
                        float deltaY = Math.abs(endY - downY);
                        float moveDistance = DimenUtil.dp2px(10);
                        // 拖动
                        if (deltaX > moveDistance || deltaY > moveDistance) {
                            // 只支持上移
                            if (deltaX < deltaY && endY < downY) {
                                hidePushView(binding.getRoot(), true);
                            }
                            return true;
                        }
                        break;
                }
                return false;
            }
        });

        if (withAnim) {
            // Estimated banner height: 60/351 of the screen width plus the status bar, e.g. 1080
            // px wide with a 72 px bar gives about 184.6 + 72 = 256.6, so the banner starts fully
            // above its resting place and slides down in 150 ms.
            float h = 60f * ScreenUtil.getScreenWidth() / 351f + statusBarHeight;
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(binding.getRoot(),
                    "translationY", -h, 0);

            objectAnimator.setInterpolator(new DecelerateInterpolator());
            objectAnimator.setDuration(150);
            objectAnimator.start();
        }
    }

    // 收起推送
    private void hidePushView(View pushView, boolean withAnim) {

        if (withAnim) {
            // Captured so the end of the slide-out resets only if this push is still current; if
            // another path already reset and a newer push started, that one stays on screen.
            final CMD_2026_ConvenePushInfo hiddenPush = currentPush;
            int statusBarHeight = DeviceUtil.getStatusBarHeightOf(pushView);
            float h = 60f * ScreenUtil.getScreenWidth() / 351f + statusBarHeight;
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(pushView,
                    "translationY", 0, -h);

            objectAnimator.setInterpolator(new DecelerateInterpolator());
            objectAnimator.setDuration(150);
            objectAnimator.start();

            objectAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (hiddenPush == currentPush) {
                        reset();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

        } else {
            // Unanimated hide resets at once, removing the banner from every activity.
            reset();
        }
    }

    // 收起推送，显示召集详情
    private void onPushClicked(CMD_2026_ConvenePushInfo push, ConvenePushLayoutBinding binding, View v) {
        // The dialog opens first; the banner is then removed without animation and the next queued
        // push may begin.
        new ConvenePushDialog(v.getContext(), push).show();
        hidePushView(binding.getRoot(), false);
    }

    // 重置，处理下一个召集
    private void reset(){
        // Removes banners from all activities that still hold one, not only the visible one.
        for (View v : pushViews.values()) {
            if (v.getParent() != null && v.getParent() instanceof ViewGroup) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
        }

        if (debounce != null) {
            debounce.dispose();
        }

        currentPush = null;
        pushViews.clear();

        if (pendingPushes.size() > 0) {
            showNextPush();
        }
    }

    private void showNextPush(){
        // One push at a time; later arrivals wait in pendingPushes until reset.
        if (currentPush != null) {
            return;
        }

        CMD_2026_ConvenePushInfo push = pendingPushes.pollFirst();
        if (push != null) {
            currentPush = push;
            showPushView(push, true);

            // Debug模式下触发召集系统通知
            if (ApiService.getService(WkApi.class).isDebugMode()) {
                ChatNotifyUtil.postConveneNotification(push);
            }

            // 5秒后自动收起推送
            debounce = new Debounce<String>(5000, disposables, new Debounce.OnActionListener<String>() {
                @Override
                public void onAction(String param) {
                    Activity activity = ActivityHelper.getCurrentActivity();
                    if (activity == null) {
                        return;
                    }
                    View pushView = pushViews.get(activity.getClass().getSimpleName());
                    if (pushView != null) {
                        hidePushView(pushView, true);
                    }
                }
            });
            debounce.submit("");
        }
    }

    public void onCmdReceived(Object event) {
        ReceiveCmdEvent receiveCmdEvent = (ReceiveCmdEvent) event;
        // The cast fails for any object that isn't a ReceiveCmdEvent; a null passes and is
        // ignored. Only command id 2026 is queued, its body cast to the convene push type.
        if (receiveCmdEvent != null && receiveCmdEvent.command.header.command_id == 2026) {
            pendingPushes.add((CMD_2026_ConvenePushInfo) receiveCmdEvent.body);
            showNextPush();
        }
    }

}
