/*
 * Shows a server broadcast as a banner laid over the current activity's window and animates it
 * across the screen. handleBody picks one of two layouts by whether the style carries a client
 * background image. Both layouts share helpers that show a ring or a gift picture, build a row of
 * avatars and text runs from the body's content list, and wire an optional jump button.
 * populateContent has to run before bindGotoButton, because it fills the uid list whose first
 * entry the button later sends as the source user. Each layout adds its view to the decor view,
 * removes it when its last animation ends and then calls notifyFinish. The button either opens a
 * web page or routes the user to the target room, taking account of the rooms they may already be
 * in.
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
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5004_Broadcast;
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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.cocos2dx.javascript.BombCatActivity;
import org.cocos2dx.javascript.BombCatRoomManager;
import org.cocos2dx.javascript.jsb.JavascriptMessageHandler;
import org.cocos2dx.javascript.jsb.commandout.launch.LaunchOptionsChangedCommandOut;

/**
 * Declares no fields of its own; each banner's state lives in the binding and closures that its
 * show method creates.
 */
public class CmdHandler5004 extends BroadCastBaseCmdHandler<CMD_5004_Broadcast> {

    public CmdHandler5004(OnFinishListener listener) {
        super(listener);
    }

    /**
     * Adds one child view per recognised content item of the inherited body field, in list order:
     * an avatar plus a nickname for "user", a plain label for "text", and a padded label for
     * "word". Null items and other types are skipped. When idList is non-null it is cleared and
     * refilled with every positive user uid, so its first entry is the first user shown. isStyle02
     * changes only the avatar size.
     */
    private void populateContent(final LinearLayout container, ArrayList<Long> idList, boolean isStyle02, boolean isFinal) {
        // A first pass empties the container. A final pass keeps the existing children, adds a
        // 32dp by 1dp spacer and then appends a second copy of every item after it, so the row
        // holds the message twice.
        if (!isFinal) {
            container.removeAllViews();
            container.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            View view = new View(container.getContext());
            container.addView(view);
            ViewUtil.setSize(view, DimenUtil.dp2px(32), DimenUtil.dp2px(1));
        }

        // The list is cleared on both passes, so the second pass rebuilds the same uids instead of
        // doubling them. It is the same object the jump button captured, so a click reads the
        // refilled list.
        if (idList != null) {
            idList.clear();
        }

        for (int i = 0; i < CollectionUtil.listSize(body.content); i++) {
            final CMD_5004_Broadcast.ContentBean content = CollectionUtil.getAt(body.content, i);
            if (content != null) {
                if (StringUtil.equalsStr("user", content.type)) {
                    AvatarPlayerView imageView = new AvatarPlayerView(container.getContext());
                    imageView.setAvatarUrl(content.user.avatar);
                    imageView.setBorderWidth(1);
                    // -1 as an int is 0xFFFFFFFF, which is opaque white.
                    imageView.setBorderColor(-1);
                    container.addView(imageView);
                    // Example: style 02 gives 28dp avatars and style 01 gives 24dp avatars.
                    int avatarSize = DimenUtil.dp2px(isStyle02 ? 28 : 24);
                    ViewUtil.setSize(imageView, avatarSize, avatarSize);
                    ViewUtil.setHorizontalMargin(imageView, DimenUtil.dp2px(2), DimenUtil.dp2px(2));

                    // Uids of zero or below are shown but not recorded, so they can never become
                    // the jump button's source user.
                    if (idList != null && content.user.uid > 0) {
                        idList.add((long) content.user.uid);
                    }

                    // The listener captures this content item, so each avatar opens the profile of
                    // its own user.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserProfileActivity.start(container.getContext(), content.user.uid);
                        }
                    });


                    // The nickname uses the item's color and bold flag, like text items do, and is
                    // limited to one line ending in an ellipsis.
                    TextView tvName = new TextView(container.getContext());
                    tvName.setText(content.user.nickname);
                    tvName.setTextColor(ColorUtil.parseColor(content.color));
                    tvName.setTextSize(12);
                    tvName.setMaxLines(1);
                    tvName.setEllipsize(TextUtils.TruncateAt.END);
                    if (content.bold) {
                        tvName.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    container.addView(tvName);
                    ViewUtil.setHorizontalMargin(tvName, DimenUtil.dp2px(2), DimenUtil.dp2px(2));
                } else if (StringUtil.equalsStr("text", content.type)) {
                    TextView tvText = new TextView(container.getContext());
                    tvText.setText(content.content);
                    tvText.setTextColor(ColorUtil.parseColor(content.color));
                    tvText.setTextSize(12);
                    tvText.setMaxLines(1);
                    tvText.setEllipsize(TextUtils.TruncateAt.END);
                    if (content.bold) {
                        tvText.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    container.addView(tvText);

                    ViewUtil.setHorizontalMargin(tvText, DimenUtil.dp2px(2), DimenUtil.dp2px(2));
                } else if (StringUtil.equalsStr("word", content.type)) {
                    TextView tvText = new TextView(container.getContext());
                    tvText.setPadding(DimenUtil.dp2px(5), 0, DimenUtil.dp2px(5), 0);
                    tvText.setText(content.content);
                    tvText.setTextColor(ColorUtil.parseColor(content.color));
                    tvText.setTextSize(12);
                    tvText.setMaxLines(1);
                    tvText.setEllipsize(TextUtils.TruncateAt.END);
                    if (content.bold) {
                        tvText.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    container.addView(tvText);

                    ViewUtil.setHorizontalMargin(tvText, DimenUtil.dp2px(2), DimenUtil.dp2px(2));
                }
            }
        }
    }

    /**
     * Shows or hides the jump button, styles it from the goto bean and installs the click routing.
     * idList is kept by reference; at click time its first uid, or 0 if it is empty, is sent as
     * the source user. Style 02 takes the text color and border only from color and border, while
     * style 01 prefers btn_color, btn_border and a btn_bg gradient when they are present.
     */
    private void bindGotoButton(TextView tvGoto, final CMD_5004_Broadcast.GotoBean gotoX, final ArrayList<Long> idList, boolean isStyle02) {
        // The button is hidden when it has no text, when it has neither a web link nor a positive
        // room id, or when room_type is -1. Otherwise it is shown.
        if (!StringUtil.isNotEmpty(gotoX.text) || (!StringUtil.isNotEmpty(gotoX.h5) && gotoX.rid <= 0) || gotoX.room_type == -1) {
            tvGoto.setVisibility(View.GONE);
            return;
        }

        tvGoto.setVisibility(View.VISIBLE);
        tvGoto.setText(gotoX.text);
        tvGoto.setTextSize(12);
        if (isStyle02) {
            tvGoto.setTextColor(ColorUtil.parseColorOrDefault(gotoX.color, Color.WHITE));
        } else {
            // An empty btn_color falls back to color, and white is passed as the default for
            // whichever one is parsed.
            tvGoto.setTextColor(TextUtils.isEmpty(gotoX.btn_color) ? ColorUtil.parseColorOrDefault(gotoX.color, Color.WHITE) : ColorUtil.parseColorOrDefault(gotoX.btn_color, Color.WHITE));
        }

        GradientDrawable textDrawable = new GradientDrawable();
        textDrawable.setShape(GradientDrawable.RECTANGLE);
        textDrawable.setCornerRadius(DimenUtil.dp2px(20));
        if (isStyle02) {
            textDrawable.setStroke(DimenUtil.dp2px(0.5f), ColorUtil.parseColor(gotoX.border));
        } else {
            textDrawable.setStroke(DimenUtil.dp2px(0.5f), TextUtils.isEmpty(gotoX.btn_border) ? ColorUtil.parseColor(gotoX.border) : ColorUtil.parseColor(gotoX.btn_border));
        }

        // The gradient runs left to right from the first to the last btn_bg color. Without btn_bg
        // the drawable gets no fill colors, so only the stroke is drawn.
        if (!isStyle02 && CollectionUtil.isNotEmpty(gotoX.btn_bg)) {
            textDrawable.setColors(new int[]{ColorUtil.parseColor(CollectionUtil.getFirst(gotoX.btn_bg)), ColorUtil.parseColor(CollectionUtil.getLast(gotoX.btn_bg))});
            textDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            textDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        }

        tvGoto.setBackground(textDrawable);
        tvGoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A web link wins over a room id: when h5 is set, the page opens and no room logic
                // runs.
                if (StringUtil.isNotEmpty(gotoX.h5)) {
                    WebViewLauncher.openUrlFromApp(gotoX.h5);
                    return;
                }

                // Falls back to the application context when no activity is tracked.
                Activity lastestActivity = ActivityHelper.getLatestActivity();
                final Context context = lastestActivity == null ? WKApplication.getInstance() : lastestActivity;
                long rid = gotoX.rid;
                // Example: content with users of uid 0 and 42 records only 42, so userId is 42;
                // with no users, userId is 0.
                Long idFirstNotNull = CollectionUtil.getFirst(idList);
                final long userId = idFirstNotNull == null ? 0 : idFirstNotNull;
                // The native room flow runs only when isCocosRelese() is true and BombCatActivity
                // holds no instance. Every other case hands the target to the cocos side as a
                // launch-options command.
                if (BombCatRoomManager.getInstance().isCocosRelese() && BombCatActivity.bombCatActivity == null) {
                    // room_type 21 goes through the voice room engine. It shows a toast when the
                    // engine already holds this room id, and otherwise enters with from-page 21.
                    if (gotoX.room_type == 21) {
                        if (VoiceRoomEngine.instance().getRoomId() == rid) {
                            ToastUtil.showById(R.string.already_in_room_tips);
                        } else {
                            RoomType.enterRoom(EnterRoomBuilder.create(context).withFromPage(21).withRoomId(rid).withSource("barrage"));
                        }
                        return;
                    }
                    TorviNoRoomViewModel.Companion companion = TorviNoRoomViewModel.Companion;

                    // While the TorviNoRoomViewModel instance has a positive room id, a different
                    // target first quits that room and enters the new one only in the quit
                    // callback. The same id just shows a toast. No later check runs in either
                    // case.
                    if (companion.getInstance().getRid() > 0L) {
                        if (companion.getInstance().getRid() != rid) {
                            companion.getInstance().quitRoom(true, new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    RoomType.enterRoom(EnterRoomBuilder.create(context).withFromPage(gotoX.room_type).withRoomId(rid).withSource("barrage"));
                                    return null;
                                }
                            });
                        } else {
                            ToastUtil.showById(R.string.already_in_room_tips);
                        }
                        return;
                    }

                    // When the top activity is a game room, that room decides the outcome and this
                    // branch always returns. The same room id shows a toast. Otherwise a blocking
                    // game asks for confirmation first, and a non-blocking one shows the room's
                    // own leave dialog without entering the target.
                    if (lastestActivity instanceof GameRoomActivity) {
                        GameRoomActivity gameRoomActivity = (GameRoomActivity) lastestActivity;
                        if (gameRoomActivity.presenter.getRoomId() == rid) {
                            ToastUtil.showById(R.string.already_in_room_tips);
                            return;
                        } else {

                            if (gameRoomActivity.isGameBlockingExit()) {
                                //确认后关闭当前房间再进入目标房间
                                MessageDialog.Config config = new MessageDialog.Config();
                                config.showCancel = true;
                                config.confirmText = ResUtil.getString(R.string.confirm);
                                config.cancelText = ResUtil.getString(R.string.cancel);
                                config.title = ResUtil.getString(R.string.quit_home_exit_tips);
                                config.message = ResUtil.getString(R.string.exit_quite_room_tips);
                                // On confirm, the game room is finished and the target is entered
                                // after a short delay.
                                config.confirmListener = () -> enterRoomAfterFinish(lastestActivity, context, gotoX, rid);
                                MessageDialog dialog = new MessageDialog(context, config);
                                dialog.show();
                                return;
                            } else {
                                gameRoomActivity.showLeaveDialog();
                                return;
                            }
                        }
                    }

                    // The global provider's recorded room class and id decide the Avalon case. It
                    // applies only when that class is AvalonRoomActivity and ActivityHelper also
                    // returns an AvalonRoomActivity instance.
                    Class roomActivityClass = GlobalDataProvider.INSTANCE.getRoomClass();
                    long currentRoomId = GlobalDataProvider.INSTANCE.getRoomId();

                    Activity avalonRoomActivity = ActivityHelper.getAvalonRoomActivity();
                    boolean isAvalonRoomActivity = roomActivityClass == AvalonRoomActivity.class && avalonRoomActivity instanceof AvalonRoomActivity;
                    if (isAvalonRoomActivity) {
                        if (currentRoomId == rid) {
                            ToastUtil.showById(R.string.already_in_room_tips);
                        } else {
                            // A different Avalon room is reached by launching the Avalon activity
                            // class again with go_to_other and the target details, carrying an
                            // empty password, the barrage source and the source uid.
                            Intent intent = ActivityLaunchUtil.createIntent(context, roomActivityClass);
                            intent.putExtra("go_to_other", true);  //产生不同rid房间的跳转
                            intent.putExtra("target_rid", rid);
                            intent.putExtra("gameType", gotoX.room_type);
                            intent.putExtra("pwd", "");

                            intent.putExtra("source", "barrage");
                            intent.putExtra("sourceUid", userId);

                            context.startActivity(intent);
                        }
                        return;
                    }

                    // Any other state enters directly. Only this path and the Avalon intent pass
                    // the source uid; the other entries send only the barrage source.
                    RoomType.enterRoom(EnterRoomBuilder.create(context).withFromPage(gotoX.room_type).withRoomId(rid).withSource("barrage").withSourceUid(userId));
                } else {
                    // The cocos side receives only targets whose room type is in the special range
                    // or whose id is a long room id. Anything else gets a not-supported toast.
                    if (!RoomType.isSpecialRange(gotoX.room_type) && !RoomType.isLongRoomId(rid)) {
                        //暂不支持的游戏类型
                        ToastUtil.showById(R.string.not_support_game_tips);
                        return;
                    }
                    // Example: room_type 5, rid 1001 and source user 42 produce rid 1001,
                    // sourceUid 42, source "barrage" and extra roomType 5 with roomMode 2.
                    LaunchOptionsChangedCommandOut cmd = new LaunchOptionsChangedCommandOut();
                    cmd.rid = rid;
                    cmd.sourceUid = userId;
                    cmd.source = "barrage";
                    cmd.extra.put("roomType", gotoX.room_type);
                    cmd.extra.put("roomMode", 2);
                    // isCocosRelese() can still be true in this branch when a BombCatActivity
                    // instance exists. In that case the command goes through the JavaScript
                    // bridge; otherwise it goes through the room manager's cocos channel.
                    if (BombCatRoomManager.getInstance().isCocosRelese()) {
                        JavascriptMessageHandler.sendCommand2Js(cmd, null);
                    } else {
                        BombCatRoomManager.getInstance().sendMsg2Cocos(cmd, null);
                    }
                }
            }

            // Finishes the game room first and posts the room entry 200ms later on the main
            // thread, so entry starts after the finish has been requested rather than within the
            // same click.
            private void enterRoomAfterFinish(Activity lastestActivity, Context context, CMD_5004_Broadcast.GotoBean gotoX, long rid) {
                lastestActivity.finish();
                ThreadUtil.runOnMainThreadDelayed(200, new Runnable() {
                    @Override
                    public void run() {
                        RoomType.enterRoom(EnterRoomBuilder.create(context).withFromPage(gotoX.room_type).withRoomId(rid).withSource("barrage"));
                    }
                });
            }
        });
    }

    /**
     * A positive ring_id shows the ring view and hides the gift image. Otherwise the body's image
     * URL is loaded into the gift image and the ring is hidden, so one of the two is visible.
     */
    private void bindGiftImage(RingView iconRing, ImageView imgGift) {
        if (body.ring_id > 0) {
            iconRing.setRing(body.ring_id);
            iconRing.setVisibility(View.VISIBLE);
            imgGift.setVisibility(View.GONE);
        } else {
            ImageLoadUtils.loadImage(body.image, imgGift);
            imgGift.setVisibility(View.VISIBLE);
            iconRing.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the image-background banner. It slides in from the right over 250ms, stays for
     * style.duration while its content auto-scrolls, slides out to the left over 250ms, then
     * detaches and reports finish. Example: a duration of 5000 keeps it on screen for about 5500ms
     * in all.
     */
    private void showBroadcastStyle01(CMD_5004_Broadcast broadcast) {
        Activity act = ActivityHelper.getCurrentActivity();
        if (act == null) {
            return;
        }

        // When isTeenIntercepting() reports true, or there is no current activity, nothing is
        // built and the method returns before any animation starts.
        if (UserInfoProvider.getInstance().isTeenIntercepting()) {
            return;
        }

        GlobalBroadcastViewStyle01Binding binding = GlobalBroadcastViewStyle01Binding.inflate(LayoutInflater.from(act));

        bindGiftImage(binding.ringView, binding.imgGift);
        ArrayList<Long> idList = new ArrayList<>();
        populateContent(binding.contentLay, idList, false, false);
        bindGotoButton(binding.tvGoto, broadcast.gotoX, idList, false);

        //宽度为屏幕宽度减去边距，最大不超过422dp
        int rightAreaWidth = ScreenUtil.getScreenWidth() - DimenUtil.dp2px(32 / 2);
        // Example at 1px per dp: a 400px screen gives 400 - 16 = 384, which is below the cap of
        // 844 / 2 = 422, so 384 is used. On a wider screen the 422dp cap applies.
        int realRightWidth = DimenUtil.dp2px(844 / 2);
        realRightWidth = rightAreaWidth >= realRightWidth ? realRightWidth : rightAreaWidth;
        //remove goto button width
        ViewUtil.measureView(binding.tvGoto);
        // The button is measured only after bindGotoButton has set its text and visibility,
        // because its width is subtracted from the space left for content.
        int buttonGotoWidth = binding.tvGoto.getMeasuredWidth();

        // Example: 384 - 68 - 60 for a 60px button leaves 256px. If the row is wider than that,
        // the final pass appends a spacer and a repeat of the message.
        int maxContentWidth = realRightWidth - DimenUtil.dp2px(68) - buttonGotoWidth;
        if (binding.scrollView.isContentWiderThan(maxContentWidth)) {
            populateContent(binding.contentLay, idList, false, true);
        }

        String bgImage = broadcast.style.bg_image_client;
        String bg_text_effect_client = broadcast.style.bg_text_effect_client;
        // An SVGA background keeps bgView visible with a cover drawable until the animation ends,
        // then makes it invisible. A static background loads into bgView and hides the SVGA view.
        if (broadcast.style.bg_image_client_svga) {
            binding.bgView.setVisibility(View.VISIBLE);
            binding.bgView.setBackgroundResource(R.drawable.bg_svga_cover);
            binding.bgSvgaView.setVisibility(View.VISIBLE);
            ImageLoadUtilsX.loadSvgaWithListener(bgImage, binding.bgSvgaView, new SvgaDrawableEndListener() {
                @Override
                public void onRepeat() {
                    // Each repeat drops this URL's entry from the SVGA cache.
                    SVGACache.getInstance().entries.remove(bgImage);
                }

                @Override
                public void onEnd() {
                    binding.bgView.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            binding.bgView.setVisibility(View.VISIBLE);
            binding.bgSvgaView.setVisibility(View.GONE);
            ImageLoadUtils.loadImage(bgImage, binding.bgView);
        }

        // The text effect layer makes the same choice on its own, using its own svga flag.
        if (broadcast.style.bg_text_effect_client_svga) {
            binding.effectView.setVisibility(View.INVISIBLE);
            binding.effectSvgaView.setVisibility(View.VISIBLE);
            ImageLoadUtilsX.loadSvga(bg_text_effect_client, binding.effectSvgaView);
        } else {
            binding.effectView.setVisibility(View.VISIBLE);
            binding.effectSvgaView.setVisibility(View.GONE);
            ImageLoadUtils.loadImage(bg_text_effect_client, binding.effectView);
        }

        // The banner is attached directly to the decor view, over the activity's content. It is
        // parked one screen width to the right so it does not show at its final place before the
        // slide-in.
        ViewGroup decorView = (ViewGroup) act.getWindow().getDecorView();
        decorView.addView(binding.getRoot());
        binding.getRoot().setTranslationX(DeviceUtil.screenWidth); //移到屏幕之外
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // This is the hold time of the middle step, in milliseconds like every Animator
                // duration.
                long duration = broadcast.style.duration;

                ObjectAnimator anim1 = ObjectAnimator.ofFloat(binding.getRoot(), "translationX", DeviceUtil.screenWidth, 0);
                anim1.setInterpolator(new DecelerateInterpolator());
                anim1.setDuration(250);

                // Animating translationX from 0 to 0 keeps the banner still. This step only times
                // the hold and starts the auto scroll when the hold begins.
                ObjectAnimator anim2 = ObjectAnimator.ofFloat(binding.getRoot(), "translationX", 0, 0);
                anim2.setInterpolator(new DecelerateInterpolator());
                anim2.setDuration(duration);
                anim2.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        if (binding.scrollView != null) {
                            binding.scrollView.startAutoScroll();
                        }
                    }
                });

                ObjectAnimator anim3 = ObjectAnimator.ofFloat(binding.getRoot(), "translationX", 0, -DeviceUtil.screenWidth);
                anim3.setInterpolator(new AccelerateInterpolator());
                anim3.setDuration(250);
                anim3.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The parent check keeps a banner that is already detached from being
                        // removed again; notifyFinish runs either way.
                        if (binding.getRoot().getParent() != null) {
                            decorView.removeView(binding.getRoot());
                        }

                        notifyFinish();
                    }
                });

                // playSequentially runs the three steps in order. Starting them separately would
                // make them overlap.
                AnimatorSet animSet = new AnimatorSet();
                animSet.playSequentially(anim1, anim2, anim3);
                animSet.start();
            }
        });
    }

    /**
     * Builds the gradient banner used when no background image is given. The whole strip scrolls
     * horizontally at about one screen width per 3500ms, then detaches and reports finish.
     * style.bg must hold at least two colors, because indexes 0 and 1 are both read.
     */
    private void showBroadcastStyle02(CMD_5004_Broadcast broadcast) {
        Activity activity = ActivityHelper.getCurrentActivity();
        if (activity == null) {
            return;
        }

        if (UserInfoProvider.getInstance().isTeenIntercepting()) {
            return;
        }

        GlobalBroadcastViewBinding rootView = GlobalBroadcastViewBinding.inflate(LayoutInflater.from(activity));

        int[] scrollColors = new int[2];
        scrollColors[0] = ColorUtil.parseColor(broadcast.style.bg.get(0));
        scrollColors[1] = ColorUtil.parseColor(broadcast.style.bg.get(1));

        GradientDrawable colorDrawable = new GradientDrawable();
        colorDrawable.setShape(GradientDrawable.RECTANGLE);
        float radius50 = DimenUtil.dp2px(50);
        // Rounds the two left corners by 50dp and keeps the right corners square.
        colorDrawable.setCornerRadii(buildCornerRadii(radius50, 0, 0, radius50));
        colorDrawable.setColors(scrollColors);
        colorDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        colorDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        rootView.layoutBg.setBackground(colorDrawable);

        int[] tailColors = new int[2];
        tailColors[0] = ColorUtil.parseColor(broadcast.style.bg.get(1));
        // The tail fades from the second color to a transparent copy of it. Inserting 00 after the
        // hash turns, for example, #FF8800 into #00FF8800, whose leading alpha byte is zero in
        // Android's #AARRGGBB form.
        tailColors[1] = ColorUtil.parseColor(broadcast.style.bg.get(1).replace("#", "#00"));
        GradientDrawable tailDrawable = new GradientDrawable();
        tailDrawable.setShape(GradientDrawable.RECTANGLE);
        tailDrawable.setColors(tailColors);
        tailDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        tailDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        rootView.vTail.setBackground(tailDrawable);

        // The stroke view is shown only when a border color is set.
        if (StringUtil.isNotEmpty(broadcast.style.border)) {
            rootView.viewStroke.setColor(ColorUtil.parseColor(broadcast.style.border));
            rootView.viewStroke.setVisibility(View.VISIBLE);
        } else {
            rootView.viewStroke.setVisibility(View.GONE);
        }

        bindGiftImage(rootView.ringView, rootView.imgGift);
        ArrayList<Long> idList = new ArrayList<>();
        populateContent(rootView.parseContent, idList, true, false);
        bindGotoButton(rootView.tvGoto, broadcast.gotoX, idList, true);

        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(rootView.getRoot());
        ViewUtil.setWidth(rootView.spaceLeft, DeviceUtil.screenWidth);
        ViewUtil.setWidth(rootView.spaceRight, DeviceUtil.screenWidth);
        // Raises the banner's z so it draws above sibling views in the decor view.
        rootView.getRoot().setZ(100);

        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                float startX = rootView.layoutContent.getWidth();
                // The duration grows with the content width, which keeps the speed near one screen
                // width per 3500ms. Example: on a 1080px screen with 2160px of content, 3500 /
                // 1080 * 2160 = 7000ms.
                long duration = (long) (3500f / DeviceUtil.screenWidth * rootView.layoutContent.getWidth());
                // The strip scrolls from 0 to its width minus two thirds of the screen; with the
                // numbers above that is 2160 - 720 = 1440px. Content narrower than two thirds of a
                // screen gives a negative end value.
                ValueAnimator anim1 = ValueAnimator.ofInt(0, (int) (startX - DeviceUtil.screenWidth * 2 / 3f));
                anim1.setDuration(duration);
                anim1.setInterpolator(new LinearInterpolator());
                anim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int scrollXDistance = (int) animation.getAnimatedValue();
                        // scrollTo moves the broadcast view's content, not the view itself, so the
                        // frame stays in place while the strip passes through it.
                        rootView.broadcastView.scrollTo(scrollXDistance, 0);
                    }
                });

                anim1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // As in style 01, the view is removed only if it is still attached, and
                        // notifyFinish runs whenever the scroll animation ends.
                        if (rootView.getRoot().getParent() != null) {
                            decorView.removeView(rootView.getRoot());
                        }

                        notifyFinish();
                    }
                });

                anim1.start();

                rootView.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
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

    @Override
    public void handleBody(CommandIn msg, CMD_5004_Broadcast body) {
        // A missing body or style drops the broadcast without showing anything.
        if (body == null || body.style == null) {
            return;
        }

        // The choice rests only on bg_image_client: an empty value selects the gradient layout,
        // and any other value selects the image layout.
        if (TextUtils.isEmpty(body.style.bg_image_client)) {
            showBroadcastStyle02(body);
        } else {
            showBroadcastStyle01(body);
        }
    }

    /**
     * Packs four corner radii into the eight-value array that GradientDrawable.setCornerRadii
     * expects. It holds one x and y pair per corner in the order top-left, top-right,
     * bottom-right, bottom-left, with x and y set to the same value.
     */
    private float[] buildCornerRadii(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        float[] cornerRadius = new float[8];
        cornerRadius[0] = leftTop;
        cornerRadius[1] = leftTop;

        cornerRadius[2] = rightTop;
        cornerRadius[3] = rightTop;

        cornerRadius[4] = rightBottom;
        cornerRadius[5] = rightBottom;

        cornerRadius[6] = leftBottom;
        cornerRadius[7] = leftBottom;

        return cornerRadius;
    }
}
