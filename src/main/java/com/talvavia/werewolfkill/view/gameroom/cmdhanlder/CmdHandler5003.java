/*
 * Shows a global broadcast banner on top of the current activity and lets the user jump from it to
 * a room or a web page. handleBody picks one of two layouts from the broadcast style, and both
 * layouts build their row of avatars, names and text through fillContent. fillContent also
 * collects user ids into a list, and the "go" button's click listener reads that list later to get
 * a source uid. Each banner is added to the window's decor view and animated. When its last
 * animation ends it is removed and notifyFinish is called.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ScreenUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtilsX;
import com.talvavia.werewolfkill.common.imageloader.SVGACache;
import com.talvavia.werewolfkill.common.imageloader.listener.SvgaDrawableEndListener;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.databinding.GlobalBroadcastViewBinding;
import com.talvavia.werewolfkill.databinding.GlobalBroadcastViewStyle01Binding;
import com.talvavia.werewolfkill.provider.GlobalDataProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5003_Broadcast;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.handler.BroadCastBaseCmdHandler;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.util.ColorUtil;
import com.talvavia.werewolfkill.util.DeviceUtil;
import com.talvavia.werewolfkill.util.ViewUtil;
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity;
import com.talvavia.werewolfkill.view.torvino.vm.TorviNoRoomViewModel;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.main.social.bean.EnterRoomBuilder;
import com.talvavia.werewolfkill.view.main.social.bean.RoomType;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.widget.AvatarPlayerView;
import com.talvavia.werewolfkill.widget.RingView;

import java.util.ArrayList;

import org.cocos2dx.javascript.BombCatActivity;
import org.cocos2dx.javascript.BombCatRoomManager;
import org.cocos2dx.javascript.jsb.JavascriptMessageHandler;
import org.cocos2dx.javascript.jsb.commandout.launch.LaunchOptionsChangedCommandOut;

/**
 * Handles the 5003 broadcast body; the finish listener given to the constructor is passed to the
 * base class unchanged.
 */
public class CmdHandler5003 extends BroadCastBaseCmdHandler<CMD_5003_Broadcast> {
    public CmdHandler5003(OnFinishListener finishListener) {
        super(finishListener);
    }

    @Override
    public void handleBody(CommandIn cmd, CMD_5003_Broadcast body) {
        // A null body or null style drops the broadcast here, and notifyFinish is not called on
        // this path.
        if(body==null || body.style==null){
            return ;
        }
        // A null or empty bg_image_client selects the gradient style two; any non-empty value
        // selects style one, which uses that value as its background image URL.
        if (TextUtils.isEmpty(body.style.bg_image_client)) {
            showStyleTwoBroadcast(body);
        } else {
            showStyleOneBroadcast(body);
        }
    }

    /**
     * Builds the image or SVGA background banner, which slides in, holds for style.duration while
     * its content auto-scrolls, then slides out.
     */
    private void showStyleOneBroadcast(CMD_5003_Broadcast body) {
        Activity activity = ActivityHelper.getCurrentActivity();
        // With no current activity, or while teen interception is on, nothing is shown and
        // notifyFinish is not called.
        if (activity == null) return;
        if (UserInfoProvider.getInstance().isTeenIntercepting()) {
            return;
        }

        // Inflated with no parent; the root is attached to the decor view only after all children
        // are bound.
        GlobalBroadcastViewStyle01Binding binding = GlobalBroadcastViewStyle01Binding.inflate(LayoutInflater.from(activity));

        bindGiftImage(binding.ringView, binding.imgGift);

        // This list is shared by reference with the goto button's click listener, which reads its
        // first entry only when the button is clicked, so later fillContent passes change what
        // that click sees.
        ArrayList<Long> uidList = new ArrayList<>();
        fillContent(binding.contentLay, uidList, false, false);
        //绑定直接前往按钮params
        bindGotoView(binding.tvGoto, body.gotoX, uidList, false);
        //绑定后测量是否需要填充默认项
        int gotoWidthLimit = ScreenUtil.getScreenWidth() - DimenUtil.dp2px(16);
        // The usable banner width is the screen width minus 16dp, capped at 422dp; for example a
        // 360dp screen gives 344dp, and a 480dp screen is capped to 422dp.
        if (gotoWidthLimit >= DimenUtil.dp2px(422)) {
            gotoWidthLimit = DimenUtil.dp2px(422);
        }
        ViewUtil.measure(binding.tvGoto);
        int viewGotoWidth = binding.tvGoto.getMeasuredWidth();
        //直接前往按钮 + 间距 的实际宽度
        int viewGotoWidthReal = viewGotoWidth + DimenUtil.dp2px(68);
        // Room left for the scrolling content is the limit minus the button's measured width plus
        // 68dp; for example 344dp - (60dp + 68dp) = 216dp.
        int real = gotoWidthLimit - viewGotoWidthReal;
        //当滚动区域的宽度 超过了 实际允许的宽度，需要填充默认项
        if (binding.scrollView.isContentWiderThan(real)) {
            // The second pass keeps the first copy, adds a 32dp spacer and appends the content
            // again, so the row holds the content twice; uidList is cleared and rebuilt from the
            // second copy.
            fillContent(binding.contentLay, uidList, false, true);

        }

        String url = body.style.bg_image_client;
        String urlTail = body.style.bg_text_effect_client;
        // For an SVGA background, bgView shows the mask drawable while the animation plays, and
        // the end listener hides it.
        if (body.style.bg_image_client_svga) {
            //svg背景
            binding.bgView.setVisibility(View.VISIBLE);
            binding.bgView.setBackgroundResource(R.drawable.avatar_mask_icon);
            binding.bgSvgaView.setVisibility(View.VISIBLE);
            ImageLoadUtilsX.loadSvgaWithListener(url, binding.bgSvgaView, new SvgaDrawableEndListener() {
                @Override
                public void onRepeat() {
                    // Drops this URL's cached SVGA entry once the animation repeats, so the cache
                    // does not keep it for later broadcasts.
                    SVGACache.getInstance().entries.remove(url);
                }

                @Override
                public void onEnd() {
                    binding.bgView.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            //图片背景
            ImageLoadUtils.loadImage(url, binding.bgView);
            binding.bgView.setVisibility(View.VISIBLE);
            binding.bgSvgaView.setVisibility(View.GONE);
        }
        // The effect layer follows the same choice as the background: SVGA view or plain image
        // view, with the other one hidden.
        if (body.style.bg_text_effect_client_svga) {
            //动效文本
            binding.effectView.setVisibility(View.INVISIBLE);
            binding.effectSvgaView.setVisibility(View.VISIBLE);
            ImageLoadUtilsX.loadSvgaWithListener(urlTail, binding.effectSvgaView, new SvgaDrawableEndListener() {
                @Override
                public void onRepeat() {
                    SVGACache.getInstance().entries.remove(urlTail);
                }
            });

        } else {
            binding.effectView.setVisibility(View.VISIBLE);
            binding.effectSvgaView.setVisibility(View.GONE);
            //图片动效文本
            ImageLoadUtils.loadImage(urlTail, binding.effectView);
        }

        //开始播放
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(binding.getRoot());
        // The root starts one screen width to the right, off-screen, so it is not seen in place
        // before the posted animation starts.
        binding.getRoot().setTranslationX(DeviceUtil.screenWidth);
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                //入场、停留、出场动画
                long duration = body.style.duration;
                // Three phases run in sequence: a 250ms slide-in, a hold of style.duration ms, and
                // a 250ms slide-out; for example a duration of 3000 gives 3500ms on screen in all.
                ObjectAnimator animator0 = ObjectAnimator.ofFloat(binding.getRoot(), "translationX", DeviceUtil.screenWidth, 0);
                animator0.setInterpolator(new DecelerateInterpolator());
                animator0.setDuration(250);

                // A zero-distance translation is used only as a timed hold; its start is what
                // triggers the scroll view's auto-scroll.
                ObjectAnimator animator = ObjectAnimator.ofFloat(binding.getRoot(), "translationX", 0, 0);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.setDuration(duration);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        if (binding.scrollView != null) {
                            binding.scrollView.startAutoScroll();
                        }
                    }
                });

                ObjectAnimator animator2 = ObjectAnimator.ofFloat(binding.getRoot(), "translationX", 0, -DeviceUtil.screenWidth);
                animator2.setInterpolator(new AccelerateInterpolator());
                animator2.setDuration(250);
                animator2.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        //移除播放view
                        if (binding.getRoot().getParent() != null) {
                            decorView.removeView(binding.getRoot());
                        }
                        notifyFinish();
                    }
                });

                //播放动画
                AnimatorSet set = new AnimatorSet();
                // Order matters: the hold must start after the slide-in so auto-scroll begins once
                // the banner is in place.
                set.playSequentially(animator0, animator, animator2);
                set.start();

            }
        });

    }

    /**
     * Builds the gradient pill banner, whose whole content scrolls horizontally across the screen
     * at a speed tied to the screen width.
     */
    private void showStyleTwoBroadcast(CMD_5003_Broadcast body) {
        Activity activity = ActivityHelper.getCurrentActivity();
        if (activity == null) return;
        if (UserInfoProvider.getInstance().isTeenIntercepting()) {
            return;
        }

        // The code expects style.bg to hold at least two color strings: index 0 and index 1 become
        // the gradient's start and end colors.
        GlobalBroadcastViewBinding binding = GlobalBroadcastViewBinding.inflate(LayoutInflater.from(activity));

        //layout_bg
        int[] bgColorValue = {
                ColorUtil.parseColor(body.style.bg.get(0)),
                ColorUtil.parseColor(body.style.bg.get(1))
        };
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        float radiusValue = DimenUtil.dp2px(50);
        // Rounds only the left corners, by 50dp each, and leaves the right corners square, so the
        // right edge joins the tail view.
        gradientDrawable.setCornerRadii(buildCornerRadii(radiusValue, 0, 0, radiusValue));
        gradientDrawable.setColors(bgColorValue);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        binding.layoutBg.setBackground(gradientDrawable);

        //tailView
        int[] tailColorValue = {
                ColorUtil.parseColor(body.style.bg.get(1)),
                ColorUtil.parseColor(body.style.bg.get(1).replace("#", "#00"))
        };
        // The tail fades from the second bg color to the same string with "#00" put after '#'; for
        // example "#FF8800" becomes "#00FF8800", the same color with a zero alpha byte in the ARGB
        // form.
        GradientDrawable tailDrawable = new GradientDrawable();
        tailDrawable.setShape(GradientDrawable.RECTANGLE);
        tailDrawable.setColors(tailColorValue);
        tailDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        tailDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        binding.vTail.setBackground(tailDrawable);

        // The stroke view is shown only when a border color is given, and it is set to that color.
        if (StringUtil.isNotEmpty(body.style.border)) {
            binding.viewStroke.setColor(ColorUtil.parseColor(body.style.border));
            binding.viewStroke.setVisibility(View.VISIBLE);
        } else {
            binding.viewStroke.setVisibility(View.GONE);
        }

        bindGiftImage(binding.ringView, binding.imgGift);

        ArrayList<Long> uidList = new ArrayList<>();
        fillContent(binding.parseContent, uidList, true, false);
        //绑定params直接前往按钮
        bindGotoView(binding.tvGoto, body.gotoX, uidList, true);

        //开始播放
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // The root is attached before the spacer widths are set, so the sizes apply to the view
        // while it is in the window.
        decorView.addView(binding.getRoot());
        //定义两侧的空余
        ViewUtil.setWidth(binding.spaceLeft, DeviceUtil.screenWidth);
        // Both side spacers are set to a full screen width, which pads the scrolled content on
        // each side.
        ViewUtil.setWidth(binding.spaceRight, DeviceUtil.screenWidth);
        //把当前view提至最前
        binding.getRoot().setZ(100);

        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                //滑动内容的总宽度
                float contentWidth = binding.layoutContent.getWidth();
                //要滑动的有效距离是整个滑动内容-2/3屏幕宽度
                ValueAnimator animator = ValueAnimator.ofInt(0, (int) (contentWidth - DeviceUtil.screenWidth * 2 / 3f));
                //每滑过一个屏幕宽度用时3500毫秒，按滑动内容占屏幕宽度的比值来设定实际的动画时长
                long duration = (long) ((3500F / DeviceUtil.screenWidth) * binding.layoutContent.getWidth());
                // The scroll distance is the content width minus two thirds of the screen width,
                // and the time is 3500ms per screen width of content; for example a 1080px screen
                // with 3240px of content scrolls 2520px over 10500ms. getWidth is 0 until layout
                // has run.
                animator.setDuration(duration);
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // x轴的移动量
                        int value = (int) animation.getAnimatedValue();
                        // scrollTo shifts the children of broadcastView left by the animated
                        // number of pixels, with linear speed.
                        binding.broadcastView.scrollTo(value, 0);
                    }
                });
                // Same cleanup as style one: remove the root if it is still attached, then call
                // notifyFinish.
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        //移除播放view
                        if (binding.getRoot().getParent() != null) {
                            decorView.removeView(binding.getRoot());
                        }
                        notifyFinish();
                    }
                });
                animator.start();

                binding.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {

                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {

                    }
                });

            }
        });

    }

    /**
     * 绑定立即前往按钮
     */
    private void bindGotoView(TextView gotoTV, CMD_5003_Broadcast.GotoBean goTo, ArrayList<Long> uidList, boolean isStyleTwo) {
        // 有标题, 有外链或房间号, 且房间类型有效时才显示 立即前往按钮
        if (StringUtil.isNotEmpty(goTo.text) && (StringUtil.isNotEmpty(goTo.h5) || goTo.rid > 0)
                && goTo.room_type != -1) {
            gotoTV.setVisibility(View.VISIBLE);
            gotoTV.setTextSize(12);
            gotoTV.setText(goTo.text);
            // Style two always uses goTo.color, while style one uses btn_color when it is
            // non-empty and color otherwise; white is passed as the default in both cases.
            if (isStyleTwo) {
                gotoTV.setTextColor(ColorUtil.parseColorOrDefault(goTo.color, Color.WHITE));
            } else if (TextUtils.isEmpty(goTo.btn_color)) {
                gotoTV.setTextColor(ColorUtil.parseColorOrDefault(goTo.color, Color.WHITE));
            } else {
                gotoTV.setTextColor(ColorUtil.parseColorOrDefault(goTo.btn_color, Color.WHITE));
            }

            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setCornerRadius(DimenUtil.dp2px(20));

            // A 0.5dp stroke uses border for style two; style one uses btn_border when it is
            // non-empty and border otherwise.
            if (isStyleTwo) {
                gd.setStroke(DimenUtil.dp2px(0.5f), ColorUtil.parseColor(goTo.border));
            } else if (TextUtils.isEmpty(goTo.btn_border)) {
                gd.setStroke(DimenUtil.dp2px(0.5f), ColorUtil.parseColor(goTo.border));
            } else {
                gd.setStroke(DimenUtil.dp2px(0.5f), ColorUtil.parseColor(goTo.btn_border));
            }
            // Only style one with a non-empty btn_bg gets a fill, a left-to-right gradient from
            // the first to the last entry; a one-item list gives a solid color, and without it no
            // fill is set.
            if (!isStyleTwo && CollectionUtil.isNotEmpty(goTo.btn_bg)) {
                int[] startEndColor = new int[2];
                startEndColor[0] = ColorUtil.parseColor(CollectionUtil.getFirst(goTo.btn_bg));
                startEndColor[1] = ColorUtil.parseColor(CollectionUtil.getLast(goTo.btn_bg));
                gd.setColors(startEndColor);
                gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                gd.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            }

            gotoTV.setBackground(gd);

            gotoTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-empty h5 link takes priority over rid, even when both are present.
                    if (StringUtil.isNotEmpty(goTo.h5)) {
                        WebViewLauncher.openUrlFromApp(goTo.h5);
                    } else {
                        // Uses the latest activity as the context, or the application instance
                        // when there is none.
                        Activity activity = ActivityHelper.getLatestActivity();
                        Context context;
                        if (activity == null) {
                            context = WKApplication.getInstance();
                        } else {
                            context = activity;
                        }
                        long rid = goTo.rid;
                        // The source uid is the first uid collected by fillContent at click time,
                        // or 0 when no user item had a positive uid.
                        Long sourceUidL = CollectionUtil.getFirst(uidList);
                        long sourceUid = sourceUidL == null ? 0 : sourceUidL;
                        // When isCocosRelese is true and no BombCatActivity instance is held, room
                        // entry is handled natively below; otherwise the request is forwarded as a
                        // command in the final branch.
                        if (BombCatRoomManager.getInstance().isCocosRelese() && BombCatActivity.bombCatActivity == null) {
                            // A special-range room type is refused with a toast while a voice
                            // room, a TorviNo room (rid > 0) or a game room is active.
                            if (RoomType.isSpecialRange(goTo.room_type) &&
                                    (VoiceRoomEngine.instance().engineState.getValue().isInRoom()
                                            || TorviNoRoomViewModel.Companion.getInstance().getRid() > 0 || GameRoomActivity.roomActive)) {
                                ToastUtil.showById(R.string.game_join_failed);
                                return;
                            }

                            // Room type 21 is handled on its own: the same voice room id only
                            // shows a toast, and any other id enters with from-page 21.
                            if (goTo.room_type == 21) {
                                if (VoiceRoomEngine.instance().getRoomId() == rid) {
                                    ToastUtil.showById(R.string.in_current_room);
                                    return;
                                }
                                RoomType.enterRoom(EnterRoomBuilder.create(context)
                                        .withFromPage(21).withRoomId(rid).withSource("barrage"));
                                return;
                            }

                            // While a TorviNo room is held, the same rid only shows a toast; any
                            // other rid quits first and enters the target inside the quit
                            // callback.
                            if (TorviNoRoomViewModel.Companion.getInstance().getRid() > 0) {
                                //如果正在 血塔 房间中,且房间号和目标相同
                                if (TorviNoRoomViewModel.Companion.getInstance().getRid() == rid) {
                                    ToastUtil.showById(R.string.in_current_room);
                                    return;
                                }
                                //退出房间
                                TorviNoRoomViewModel.Companion.getInstance().quitRoom(true, () -> {
                                    RoomType.enterRoom(EnterRoomBuilder.create(context).withFromPage(goTo.room_type).withRoomId(rid).withSource("barrage"));
                                    // Returns null because the callback has a Kotlin function type
                                    // that returns Unit.
                                    return null;
                                });
                            } else if (activity instanceof GameRoomActivity) {
                                final GameRoomActivity gameRoomActivity = (GameRoomActivity) activity;
                                // 是否是本房间
                                if (gameRoomActivity.presenter.getRoomId() == rid) {
                                    ToastUtil.showById(R.string.in_current_room);
                                    return;
                                }

                                if (gameRoomActivity.isGameBlockingExit()) {
                                    MessageDialog.Config config = new MessageDialog.Config();
                                    config.showCancel = true;
                                    config.confirmText = ResUtil.getString(R.string.global_confirm);
                                    config.cancelText = ResUtil.getString(R.string.global_cancel);
                                    config.title = ResUtil.getString(R.string.global_tips);
                                    config.message = ResUtil.getString(R.string.global_goto_tip);
                                    config.confirmListener = () -> jumpToRoomAfterClose(activity, context, goTo, rid);
                                    new MessageDialog(context, config).show();
                                } else {
                                    gameRoomActivity.showLeaveDialog();
                                }
                            } else {
                                // The other cases read the held room class and room id from
                                // GlobalDataProvider; an Avalon room with a live Avalon activity
                                // is redirected by intent.
                                GlobalDataProvider globalData = GlobalDataProvider.INSTANCE;
                                Class<?> holdAvalonRoom = globalData.getRoomClass();
                                long currentRid = globalData.getRoomId();

                                Activity avalonRoomActivity = ActivityHelper.getAvalonRoomActivity();

                                // Both checks must pass: the held class must be AvalonRoomActivity
                                // and the current Avalon activity must be that type; otherwise the
                                // generic enterRoom below runs with the source uid.
                                if (holdAvalonRoom == AvalonRoomActivity.class && avalonRoomActivity instanceof AvalonRoomActivity) {
                                    if (currentRid == rid) {
                                        ToastUtil.showById(R.string.in_current_room);
                                    } else {
                                        Intent intent = ActivityLaunchUtil.createIntent(context, holdAvalonRoom);
                                        // These extras tell the held Avalon activity to switch to
                                        // target_rid with an empty password, and carry the room
                                        // type, the source and the source uid.
                                        intent.putExtra("go_to_other", true);
                                        intent.putExtra("target_rid", rid);
                                        intent.putExtra("gameType", goTo.room_type);
                                        intent.putExtra("pwd", "");
                                        intent.putExtra("source", "barrage");
                                        intent.putExtra("sourceUid", sourceUid);
                                        context.startActivity(intent);
                                    }
                                } else {
                                    RoomType.enterRoom(EnterRoomBuilder.create(context).withFromPage(goTo.room_type).withRoomId(rid).withSource("barrage").withSourceUid(sourceUid));
                                }
                            }
                        } else {
                            // 房间类型和房间号都不支持时，不能进入
                            if (!RoomType.isSpecialRange(goTo.room_type) && !RoomType.isLongRoomId(rid)) {
                                ToastUtil.showById(R.string.global_goto_tip1);
                                return;
                            }

                            // The request is passed on as a launch-options command that carries
                            // rid, source uid, source "barrage", the room type and roomMode 2.
                            LaunchOptionsChangedCommandOut out = new LaunchOptionsChangedCommandOut();
                            out.rid = rid;
                            out.sourceUid = sourceUid;
                            out.source = "barrage";
                            out.extra.put("roomType", goTo.room_type);
                            out.extra.put("roomMode", 2);
                            // isCocosRelese is checked again here: true sends through
                            // JavascriptMessageHandler, and false sends through
                            // BombCatRoomManager.
                            if (BombCatRoomManager.getInstance().isCocosRelese()) {
                                JavascriptMessageHandler.sendCommand2Js(out, null);
                            } else {
                                BombCatRoomManager.getInstance().sendMsg2Cocos(out, null);
                            }
                        }
                    }
                }
            });
        } else {
            // When the button is hidden, no click listener is attached, so a reused view keeps no
            // old listener only if it had none before.
            gotoTV.setVisibility(View.GONE);
        }
    }

    private void jumpToRoomAfterClose(Activity activity, Context context, CMD_5003_Broadcast.GotoBean goTo, long rid) {
        // The cast holds because the only caller runs inside the GameRoomActivity branch of the
        // click handler.
        GameRoomActivity gameRoomActivity = (GameRoomActivity) activity;
        // isGameBlockingExit is checked again at confirm time, since state may change while the
        // dialog is open. If it is still true, the activity is finished and the new room is
        // entered after 200ms; otherwise the leave dialog is shown.
        if (gameRoomActivity.isGameBlockingExit()) {
            activity.finish();
            ThreadUtil.runOnMainThreadDelayed(200, new Runnable() {
                @Override
                public void run() {
                    RoomType.enterRoom(EnterRoomBuilder.create(context).withFromPage(goTo.room_type).withRoomId(rid).withSource("barrage"));
                }
            });
        } else {
            gameRoomActivity.showLeaveDialog();
        }
    }

    /**
     * 绑定礼物或者圈子
     */
    private void bindGiftImage(RingView giftRingView, ImageView giftImg) {
        // Reads body from the handler instead of a parameter; a positive ring_id shows the ring
        // view, otherwise body.image is loaded into the gift image.
        if (body.ring_id > 0) {
            giftRingView.setRing(body.ring_id);
            giftRingView.setVisibility(View.VISIBLE);
            giftImg.setVisibility(View.GONE);
        } else {
            ImageLoadUtils.loadImage(body.image, giftImg);
            giftImg.setVisibility(View.VISIBLE);
            giftRingView.setVisibility(View.GONE);
        }
    }

    /**
     * @param appendDefaultContent 是否填充默认列表项
     */
    public void fillContent(LinearLayout content, ArrayList<Long> uidList, boolean isStyleTwo, boolean appendDefaultContent) {
        // A first pass clears the row and centers it vertically. An append pass keeps the existing
        // children and adds a 32x1dp spacer before the second copy.
        if (!appendDefaultContent) {
            content.removeAllViews();
            content.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            View vSpace = new View(content.getContext());
            content.addView(vSpace);
            ViewUtil.setSize(vSpace, DimenUtil.dp2px(32), DimenUtil.dp2px(1));
        }
        if (uidList != null) {
            // The list is cleared in both modes, so after an append pass it holds only the uids of
            // the newest copy.
            uidList.clear();
        }
        // Items are read through CollectionUtil; null items are skipped, and types other than
        // user, text and word add nothing.
        for (int i = 0; i < CollectionUtil.size(body.content); i++) {
            CMD_5003_Broadcast.ContentBean contentItem = CollectionUtil.get(body.content, i);
            if (contentItem == null) {
                continue;
            }
            //用户头像
            if (StringUtil.isEqual("user", contentItem.type)) {
                // A user item adds a white-bordered avatar (24dp, or 28dp for style two) followed
                // by the nickname; only a uid greater than 0 is collected.
                AvatarPlayerView avatar = new AvatarPlayerView(content.getContext());
                avatar.setAvatarUrl(contentItem.user.avatar);
                avatar.setBorderWidth(1);
                avatar.setBorderColor(Color.WHITE);
                content.addView(avatar);
                int len = DimenUtil.dp2px(24);
                if (isStyleTwo) {
                    len = DimenUtil.dp2px(28);
                }
                ViewUtil.setSize(avatar, len, len);
                ViewUtil.setMargins(avatar, DimenUtil.dp2px(2), DimenUtil.dp2px(2));

                if (uidList != null) {
                    if (contentItem.user.uid > 0) {
                        uidList.add(Long.valueOf(contentItem.user.uid));
                    }
                }
                avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The uid is read at click time, and the profile opens in the row's
                        // context.
                        UserProfileActivity.start(content.getContext(), contentItem.user.uid);
                    }
                });

                //用户名
                TextView name = new TextView(content.getContext());
                name.setText(contentItem.user.nickname);
                // The item's color string is parsed for the nickname; bold items use the default
                // bold typeface.
                name.setTextColor(ColorUtil.parseColor(contentItem.color));
                name.setMaxLines(1);
                name.setEllipsize(TextUtils.TruncateAt.END);
                name.setTextSize(12);
                if (contentItem.bold) {
                    name.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                }

                content.addView(name);
                ViewUtil.setMargins(name, DimenUtil.dp2px(2), DimenUtil.dp2px(2));
            } else if (StringUtil.isEqual("text", contentItem.type)) {
                //文字内容
                TextView tvContent = new TextView(content.getContext());
                tvContent.setText(contentItem.content);
                tvContent.setTextColor(ColorUtil.parseColor(contentItem.color));
                tvContent.setMaxLines(1);
                tvContent.setEllipsize(TextUtils.TruncateAt.END);
                tvContent.setTextSize(12);
                if (contentItem.bold) {
                    tvContent.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                }

                content.addView(tvContent);
                ViewUtil.setMargins(tvContent, DimenUtil.dp2px(2), DimenUtil.dp2px(2));
            } else if (StringUtil.isEqual("word", contentItem.type)) {
                //文字内容
                TextView tvWord = new TextView(content.getContext());
                // A word item is the same as a text item but adds 5dp of horizontal padding.
                tvWord.setPadding(DimenUtil.dp2px(5), 0, DimenUtil.dp2px(5), 0);
                tvWord.setText(contentItem.content);
                tvWord.setTextColor(ColorUtil.parseColor(contentItem.color));
                tvWord.setMaxLines(1);
                tvWord.setEllipsize(TextUtils.TruncateAt.END);
                tvWord.setTextSize(12);
                if (contentItem.bold) {
                    tvWord.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                }

                content.addView(tvWord);
                ViewUtil.setMargins(tvWord, DimenUtil.dp2px(2), DimenUtil.dp2px(2));
            }
        }
    }

    /**
     * 传入四个角的圆角半径，返回数组
     * 参考 api 说明，数组按照每2位一组对应，依次是 top-left, top-right, bottom-right, bottom-left 四角或者圆角的x,y半径的组合
     */
    private float[] buildCornerRadii(float leftTopRadius, float rightTopRadius, float rightBottomRadius, float leftBottomRadius) {
        //构建 四个角圆角半径
        float[] cornerRadii = new float[8];
        // Each corner's x and y radii are equal; for example (r, 0, 0, r) gives [r, r, 0, 0, 0, 0,
        // r, r].
        cornerRadii[0] = cornerRadii[1] = leftTopRadius;
        cornerRadii[2] = cornerRadii[3] = rightTopRadius;
        cornerRadii[4] = cornerRadii[5] = rightBottomRadius;
        cornerRadii[6] = cornerRadii[7] = leftBottomRadius;
        return cornerRadii;
    }
}
