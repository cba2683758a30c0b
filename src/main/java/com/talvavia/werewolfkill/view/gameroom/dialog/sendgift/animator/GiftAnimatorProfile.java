/*
 * Queues incoming gift animations and plays them as overlays on the activity, using a different
 * player for each cartoon type: a scripted property animation for static images, and players for
 * GIF, SVGA, video and VAP. enqueueGift turns a gift into a CartoonInfo and appends it to
 * pendingGifts. playNextPending starts the head only while the weighted count of playing gifts
 * stays under 6, and showGift dispatches it to the matching show method. Each show method records
 * the info in a per-type active list, adds a view tagged with a time-and-URL tag, and arms a
 * 10-second timeout keyed by that tag. When playback starts, the tag is cleared and the timeout
 * cancelled. When it ends, fails or times out, the info leaves its list and removeViewAndDequeue
 * detaches the view and pulls the next pending gift.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGACallback;
import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.inter.IFetchResource;
import com.tencent.qgame.animplayer.mix.Resource;
import com.tencent.qgame.animplayer.util.ScaleType;
import com.talvavia.giftplayer.GiftVideoView;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.GiftUserInfo;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.value_enum.GiftTypeEnum;
import com.talvavia.werewolfkill.common.audio.SimpleAudioPlayer;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtilsX;
import com.talvavia.werewolfkill.common.imageloader.listener.GifDrawableEndListener;
import com.talvavia.werewolfkill.common.imageloader.listener.SvgaDrawableEndListener;
import com.talvavia.werewolfkill.common.preload.PreLoadGiftManager;
import com.talvavia.werewolfkill.databinding.GiftAnimatorProfileBinding;
import com.talvavia.werewolfkill.databinding.GiftAnimatorProfileGifBinding;
import com.talvavia.werewolfkill.databinding.GiftAnimatorProfileSvgaBinding;
import com.talvavia.werewolfkill.databinding.GiftAnimatorProfileVideoBinding;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7115_Gift;
import com.talvavia.werewolfkill.util.DeviceUtil;
import com.talvavia.werewolfkill.util.DownloadUtil;
import com.talvavia.werewolfkill.view.gameroom.uihelper.GiftUserInfoHelper;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.widget.WKSVGAImageView;

import app.svga.SvgaListenerUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class GiftAnimatorProfile {
    /**
     * Waiting gifts in arrival order. playNextPending only looks at index 0, so a heavy head gift
     * blocks lighter ones behind it until capacity frees, and enqueueGift drops the oldest entry
     * once it grows past 30.
     */
    private CopyOnWriteArrayList<AppConfig.GiftListBean.CartoonInfo> pendingGifts = new CopyOnWriteArrayList<>();
    /**
     * Gifts currently playing, kept per type. Their sizes feed the weight sum in playNextPending,
     * so an entry that is never removed keeps its weight occupied.
     */
    CopyOnWriteArrayList<AppConfig.GiftListBean.CartoonInfo> pngGifts = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<AppConfig.GiftListBean.CartoonInfo> gifGifts = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<AppConfig.GiftListBean.CartoonInfo> svgaGifts = new CopyOnWriteArrayList<>();
    /**
     * Also holds VAP gifts, since showVap adds them here, so a playing VAP weighs 2 like a video.
     */
    private CopyOnWriteArrayList<AppConfig.GiftListBean.CartoonInfo> videoGifts = new CopyOnWriteArrayList<>();

    /**
     * Pending timeout runnables keyed by view tag, so player callbacks can cancel the matching
     * timeout with parent.removeCallbacks once playback starts or ends.
     */
    HashMap<String, Runnable> timeoutTasks = new HashMap<>();

    /**
     * Arms a 10-second watchdog on parent for the view tagged tag. Show methods clear that tag to
     * "" once playback begins, so findViewWithTag then misses and the runnable does nothing. Only
     * a gift that never started, or a GIF still running, is torn down here.
     */
    private void scheduleTimeout(Activity activity, ViewGroup parent, AppConfig.GiftListBean.CartoonInfo info, String tag) {
        if (parent == null) return;
        Runnable timeoutTask = () -> {
            if (info == null) return;
            // 获取当前播放的View
            View currentView = parent.findViewWithTag(tag);
            // Null when the view already started (tag cleared) or has been removed.
            if (currentView == null) return;
            if (info.app_cartoon_type == GiftTypeEnum.Null.id) {
                ImageView giftImgPng = currentView.findViewById(R.id.img_gift_png);
                if (giftImgPng != null) {
                    giftImgPng.setImageDrawable(null);
                }
            } else if (info.app_cartoon_type == GiftTypeEnum.Gif.id) {
                ImageView imgGiftGif = currentView.findViewById(R.id.img_gift_gif);
                if (imgGiftGif != null) {
                    imgGiftGif.setImageDrawable(null);
                }
            } else if (info.app_cartoon_type == GiftTypeEnum.SVGA.id) {
                WKSVGAImageView svga = currentView.findViewById(R.id.img_gift_svga);
                if (svga != null) {
                    svga.h();
                }
            } else if (info.app_cartoon_type == GiftTypeEnum.Video.id) {
                GiftVideoView giftVideoView = currentView.findViewById(R.id.gift_video_view);
                if (giftVideoView != null) {
                    // playDownloadedVideo checks isReleased before playing, which covers a
                    // download that finishes after this timeout has fired.
                    giftVideoView.release();
                } }else if (info.app_cartoon_type == GiftTypeEnum.Vap.id) {
                // For VAP the tagged view is the AnimView itself, not a container around it.
                if(currentView instanceof AnimView){
                    ((AnimView)currentView).stopPlay();
                }
            }
            // The info is removed from every active list because its type decides which one holds
            // it; for VAP that is videoGifts.
            pngGifts.remove(info);
            gifGifts.remove(info);
            svgaGifts.remove(info);
            videoGifts.remove(info);
            timeoutTasks.remove(tag);
            // Detaching and dequeuing here lets a gift that never started give up its weight so
            // the queue keeps moving.
            removeViewAndDequeue(activity, parent, currentView);
        };

        // Stored under the tag so later callbacks can find and cancel exactly this runnable.
        timeoutTasks.put(tag, timeoutTask);
        parent.postDelayed(timeoutTask, 10 * 1000);
    }

    /**
     * Download callback for videos not yet cached; it returns null as the Kotlin Unit result. It
     * skips playing when the activity is finishing or the timeout has released the view, and it
     * plays from the path PreLoadGiftManager reports for the URL.
     */
    private static Unit playDownloadedVideo(Activity activity, GiftAnimatorProfileVideoBinding binding, AppConfig.GiftListBean.CartoonInfo info, String localPath) {
        if (!activity.isFinishing() && !binding.giftVideoView.isReleased()) {
            //播放本地文件
            binding.giftVideoView.setVideoFromSD(PreLoadGiftManager.getInstance().getCachedPath(info.app_cartoon));
        }
        return null;
    }

    /**
     * Download callback for VAP files. The AnimView is looked up by tag instead of being captured,
     * so if the timeout already removed it the lookup returns null and nothing plays. A missing
     * file also skips playback and leaves cleanup to the timeout.
     */
    private Unit playDownloadedVap(Activity activity, ViewGroup parent, String tag, AppConfig.GiftListBean.CartoonInfo info, String localPath) {
        if (!activity.isFinishing()) {
            File vapSourceFile = new File(localPath);
            AnimView animView = parent.findViewWithTag(tag);
            if (vapSourceFile.exists() && animView != null) {
                animView.startPlay(vapSourceFile);
                playAudio(info);
            }
        }
        return null;
    }

    /**
     * Common exit for every player path: detach the gift view, then try to start the next queued
     * gift in the capacity just freed. The VAP callbacks switch to the main thread before calling
     * it.
     */
    final void removeViewAndDequeue(Activity activity, ViewGroup parent, View view) {
        parent.removeView(view);
        playNextPending(activity);
    }

    /**
     * 礼物动画播放策略
     * 总限制 6 个，不同类型权重w:
     * png: 0
     * gif: 1
     * svga: 2
     * video: 2
     * vap: 2
     */
    private void playNextPending(Activity activity) {
        // Current load, for example one GIF and two SVGAs playing give 1 + 2*2 = 5.
        int totalWeight = 0;
        //0
        totalWeight += pngGifts.size() * 0;
        // 1
        totalWeight += gifGifts.size() * 1;
        // 2
        totalWeight += svgaGifts.size() * 2;
        // 2
        totalWeight += videoGifts.size() * 2;
        // Already full, so nothing starts, not even a weight-0 image.
        if (totalWeight >= 6) {
            return;
        }

        if (pendingGifts.size() <= 0) {
            return;
        }

        // Only the head is considered, which keeps arrival order.
        AppConfig.GiftListBean.CartoonInfo info = pendingGifts.get(0);
        // The head's weight is added to test whether it fits. With a load of 5, a GIF head makes 6
        // and waits, while an image head keeps 5 and starts. VAP counts 2, matching its videoGifts
        // entry.
        if (info.app_cartoon_type == GiftTypeEnum.Gif.id) {
            totalWeight += 1;
        } else if (
                info.app_cartoon_type == GiftTypeEnum.SVGA.id ||
                info.app_cartoon_type == GiftTypeEnum.Video.id ||
                info.app_cartoon_type == GiftTypeEnum.Vap.id)
        {
            totalWeight += 2;
        } else {
            totalWeight += 0;
        }

        if (totalWeight >= 6) {
            return;
        }
        // Removed only once it fits. One call starts at most one gift, and further starts come
        // from each finishing gift or each new enqueue.
        pendingGifts.remove(info); // 加入下一个礼物
        // The bundle stored on the info by enqueueGift is passed on for the VAP user lookup.
        showGift(activity, info, info.disposableBundle);
    }

    /**
     * A new player is created per call, so gifts that overlap each get their own audio. Nothing
     * plays when the gift has no audio URL.
     */
    private void playAudio(AppConfig.GiftListBean.CartoonInfo info) {
        if (StringUtil.isNotEmpty(info.audio)) {
            SimpleAudioPlayer player = new SimpleAudioPlayer();
            player.play(PreLoadGiftManager.getInstance().getCachedPath(info.audio));
        }
    }

    private void showGif(Activity activity, AppConfig.GiftListBean.CartoonInfo info, String tag) {
        ViewGroup rootView = ((ViewGroup) activity.getWindow().getDecorView());
        // Gifts go into the voice room's animation container when there is one, otherwise on top
        // of the window's decor view.
        ViewGroup parent = activity instanceof VoiceRoomActivity ? ((VoiceRoomActivity) activity).getGiftAnimView() : rootView;
        // Counted as active before the view exists, so its weight applies immediately.
        gifGifts.add(info);
        // Inflating with attachToParent true adds the layout to parent right away;
        // removeViewAndDequeue later detaches its root.
        GiftAnimatorProfileGifBinding binding = GiftAnimatorProfileGifBinding.inflate(LayoutInflater.from(activity), parent, true);
        binding.getRoot().setTag(tag);
        // This timeout is cancelled only in onEnd, so a GIF still running after 10 seconds is
        // cleared by it.
        scheduleTimeout(activity, parent, info, tag);
        ImageLoadUtilsX.loadGif(info.app_cartoon, binding.imgGiftGif, 0, false, new GifDrawableEndListener() {

            @Override
            public void onEnd() {
                // Clearing the tag first means a timeout firing meanwhile will not find this view.
                binding.getRoot().setTag("");
                // Removes the map entry and cancels that runnable in one step.
                parent.removeCallbacks(timeoutTasks.remove(tag));
                gifGifts.remove(info);
                removeViewAndDequeue(activity, parent, binding.getRoot());
            }
        });
        // Audio starts when loading begins, not when the first frame appears.
        playAudio(info);
    }

    private void showPng(Activity activity, AppConfig.GiftListBean.CartoonInfo info, String tag) {
        ViewGroup rootView = ((ViewGroup) activity.getWindow().getDecorView());
        ViewGroup parent = activity instanceof VoiceRoomActivity ? ((VoiceRoomActivity) activity).getGiftAnimView() : rootView;
        pngGifts.add(info);
        GiftAnimatorProfileBinding binding = GiftAnimatorProfileBinding.inflate(LayoutInflater.from(activity), parent, true);
        binding.getRoot().setTag(tag);
        scheduleTimeout(activity, parent, info, tag);
        ImageLoadUtils.loadImage(info.app_cartoon, binding.imgGiftPng);
        // The count label is set only for more than one gift; a single gift keeps the layout's own
        // text.
        if (info.gift_num > 1) {
            binding.imgCount.setText(ResUtil.getFormattedString(R.string.cross_text, info.gift_num));
        }
        // The animation is deferred to a later main-thread pass, after the inflated view has been
        // attached.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                // Positions are fractions of screen height. On a 2000 px screen the icon flies in
                // from 2000 to 600 in 400 ms, then drops to 1000 in 300 ms.
                PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("translationY",
                        DeviceUtil.screenHeight, 3.0f * DeviceUtil.screenHeight / 10);
                //飘进来
                ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(binding.layoutGift, holder1);
                animator1.setDuration(400L);
                //飘落 -> 大
                PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("translationY",
                        3.0f * DeviceUtil.screenHeight / 10, 5.0f * DeviceUtil.screenHeight / 10);
                ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(binding.layoutGift, holder2);
                animator2.setDuration(300);

                // Bounce height in pixels for the pop-up step.
                int lift = DimenUtil.dp2px(40);
                //变大
                AnimatorSet animatorSet1 = new AnimatorSet();
                PropertyValuesHolder holderScaleX = PropertyValuesHolder.ofFloat("scaleX", 1, 3);
                PropertyValuesHolder holderScaleY = PropertyValuesHolder.ofFloat("scaleY", 1, 3);
                ObjectAnimator animator4 = ObjectAnimator.ofPropertyValuesHolder(binding.layoutGift, holderScaleX, holderScaleY);
                animator4.setInterpolator(new LinearInterpolator());
                animator4.setDuration(50);
                //向上
                PropertyValuesHolder holder5 = PropertyValuesHolder.ofFloat("translationY",
                        5 * DeviceUtil.screenHeight / 10f, 5 * DeviceUtil.screenHeight / 10f - lift);
                ObjectAnimator animator5 = ObjectAnimator.ofPropertyValuesHolder(binding.layoutGift, holder5);
                animator5.setInterpolator(new LinearInterpolator());
                animator5.setDuration(200);
                // The scale from 1 to 3 finishes in 50 ms while the 200 ms lift continues, so the
                // icon snaps large and then rises by lift.
                animatorSet1.playTogether(animator5, animator4);
                //向上落地
                AnimatorSet animatorSet2 = new AnimatorSet();
                PropertyValuesHolder holder6 = PropertyValuesHolder.ofFloat("translationY",
                        5.0f * DeviceUtil.screenHeight / 10 - lift, 5.0f * DeviceUtil.screenHeight / 10);
                ObjectAnimator animator6 = ObjectAnimator.ofPropertyValuesHolder(binding.layoutGift, holder6);
                animator6.setInterpolator(new LinearInterpolator());
                animator6.setDuration(400);
                // Falls back from 0.5 of screen height minus lift to 0.5 over 400 ms.
                animatorSet2.play(animator6);
                //消失向下

                AnimatorSet animatorSet3 = new AnimatorSet();
                PropertyValuesHolder holder7 = PropertyValuesHolder.
                        ofFloat("translationY", 5f * DeviceUtil.screenHeight / 10,
                                8f * DeviceUtil.screenHeight / 10);
                ObjectAnimator animator7 = ObjectAnimator.ofPropertyValuesHolder(binding.layoutGift, holder7);
                animator7.setDuration(1500);

                //消失变小
                PropertyValuesHolder holderScaleX1 = PropertyValuesHolder.ofFloat("scaleX", 3, 1.2f);
                PropertyValuesHolder holderScaleY1 = PropertyValuesHolder.ofFloat("scaleY", 3, 1.2f);
                ObjectAnimator animator8 = ObjectAnimator.ofPropertyValuesHolder(binding.layoutGift, holderScaleX1, holderScaleY1);
                animator8.setDuration(1500);

                PropertyValuesHolder holder3 = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f);
                ObjectAnimator animator3 = ObjectAnimator.ofPropertyValuesHolder(binding.layoutGift, holder3);
                animator3.setDuration(1500);

                // Final 1500 ms exit: slide to 0.8 of screen height, shrink from 3 to 1.2 and fade
                // out, all at the same time.
                animatorSet3.playTogether(animator7, animator8, animator3);
                AnimatorSet set = new AnimatorSet();
                // The stages run one after another. Each AnimatorSet lasts as long as its longest
                // child, so the total is 400 + 300 + 200 + 400 + 1500 = 2800 ms.
                set.playSequentially(animator1, animator2, animatorSet1, animatorSet2, animatorSet3);
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // After a 500 ms pause on the main thread, the gift leaves pngGifts and
                        // its view is removed, which also dequeues the next gift.
                        Observable.timer(500, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        pngGifts.remove(info);
                                        removeViewAndDequeue(activity, parent, binding.getRoot());
                                    }
                                });
                    }
                });
                // Cancelled as the animation starts, so for images the timeout only covers the
                // wait for this posted runnable.
                binding.getRoot().setTag("");
                parent.removeCallbacks(timeoutTasks.remove(tag));
                set.start();
                binding.layoutGift.setVisibility(View.VISIBLE);
            }

        });
        // As with GIFs, audio starts at once rather than in step with the animation.
        playAudio(info);
    }

    private void showVideo(Activity activity, AppConfig.GiftListBean.CartoonInfo info, String tag) {
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup parent = activity instanceof VoiceRoomActivity ? ((VoiceRoomActivity) activity).getGiftAnimView() : rootView;
        videoGifts.add(info);
        GiftAnimatorProfileVideoBinding binding = GiftAnimatorProfileVideoBinding.inflate(LayoutInflater.from(activity), parent, true);
        binding.getRoot().setTag(tag);
        // The player is initialised before any source is set. Looping is off so that onVideoEnded
        // fires after one pass.
        binding.giftVideoView.initPlayer();
        binding.giftVideoView.setLooping(false);
        scheduleTimeout(activity, parent, info, tag);
        // A cached file plays at once. Otherwise it is downloaded first and played by
        // playDownloadedVideo if the view is still live.
        if (PreLoadGiftManager.getInstance().isCached(info.app_cartoon)) {
            //播放本地文件
            binding.giftVideoView.setVideoFromSD(
                    PreLoadGiftManager.getInstance().getCachedPath(info.app_cartoon));
        } else {
            DownloadUtil.INSTANCE.downloadFile(info.app_cartoon, "preDownload", (localPath) -> {
                return playDownloadedVideo(activity, binding, info, localPath);
            });
        }
        binding.giftVideoView.setVisibility(View.VISIBLE);
        GiftVideoView.OnVideoEndedListener onVideoEndListener = new GiftVideoView.OnVideoEndedListener() {
            @Override
            public void onVideoEnded() {
                videoGifts.remove(info);
                removeViewAndDequeue(activity, parent, binding.getRoot());
            }
        };
        binding.giftVideoView.setOnVideoEndedListener(onVideoEndListener);
        // On the first frame, audio starts and the tag is cleared and the timeout cancelled,
        // marking the gift as running.
        binding.giftVideoView.setOnVideoStartedListener(new GiftVideoView.OnVideoStartedListener() {
            @Override
            public void onVideoStarted() {
                playAudio(info);
                binding.getRoot().setTag("");
                parent.removeCallbacks(timeoutTasks.remove(tag));
            }
        });
    }

    private void showSvga(Activity activity, AppConfig.GiftListBean.CartoonInfo info, String tag) {
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup parent = activity instanceof VoiceRoomActivity ? ((VoiceRoomActivity) activity).getGiftAnimView() : rootView;
        svgaGifts.add(info);
        GiftAnimatorProfileSvgaBinding binding = GiftAnimatorProfileSvgaBinding.inflate(LayoutInflater.from(activity), parent, true);
        binding.getRoot().setTag(tag);
        // Progress 0.0 marks the start of playback, so at that step the tag is cleared and the
        // timeout cancelled.
        binding.imgGiftSvga.setCallback(new SVGACallback() {
            @Override
            public void onStep(int frame, double percentage) {
                if ((binding != null) && (percentage == 0.0)) {
                    binding.getRoot().setTag("");
                    parent.removeCallbacks(timeoutTasks.remove(tag));
                }
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onRepeat() {
            }
        });
        // Armed after the step callback is set and before the animation is loaded.
        scheduleTimeout(activity, parent, info, tag);
        if (PreLoadGiftManager.getInstance().isCached(info.app_cartoon)) {
            ImageLoadUtilsX.loadSvgaFromFile(PreLoadGiftManager.getInstance().getCachedPath(info.app_cartoon),
                    binding.imgGiftSvga, new SvgaDrawableEndListener() {

                        // A repeat counts as the end: after the first loop the view is removed and
                        // the next gift dequeued, so an SVGA plays once.
                        @Override
                        public void onRepeat() {
                            svgaGifts.remove(info);
                            removeViewAndDequeue(activity, parent, binding.getRoot());
                        }

                        @Override
                        public void onEnd() {
                            SvgaListenerUtil.bindEndListener(this);
                        }
                    });
        } else {
            ImageLoadUtilsX.loadSvgaWithListener(info.app_cartoon,
                    binding.imgGiftSvga, new SvgaDrawableEndListener() {

                        @Override
                        public void onRepeat() {
                            svgaGifts.remove(info);
                            removeViewAndDequeue(activity, parent, binding.getRoot());
                        }

                        @Override
                        public void onEnd() {
                            SvgaListenerUtil.bindEndListener(this);
                        }
                    });
        }
        // Audio starts when loading begins, before the SVGA's first frame.
        playAudio(info);
    }

    private void showVap(Activity activity, AppConfig.GiftListBean.CartoonInfo info, List<GiftUserInfo> giftUsers, String tag) {
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup parent = activity instanceof VoiceRoomActivity ? ((VoiceRoomActivity) activity).getGiftAnimView() : rootView;
        // VAP shares videoGifts with video and weighs 2.
        videoGifts.add(info);

        // Built in code instead of inflated. The AnimView itself carries the tag that the timeout
        // and playDownloadedVap search for.
        AnimView animView = new AnimView(activity);
        animView.setTag(tag);
        animView.setScaleType(ScaleType.CENTER_CROP);
        parent.addView(animView);
        // Supplies the images and texts that VAP mixes into frames, each resolved from giftUsers
        // by the resource tag. giftUsers is null when showGift's lookup found no users.
        animView.setFetchResource(new IFetchResource() {
            @Override
            public void fetchImage(@NonNull Resource resource, @NonNull Function1<? super Bitmap, Unit> function) {
                String tag2 = resource.getTag();
                Object image = GiftUserInfoHelper.INSTANCE.findUserByName(tag2, true, giftUsers);
                // Anything other than a Bitmap gives null for this slot.
                if (image instanceof Bitmap) {
                    function.invoke((Bitmap) image);
                } else {
                    function.invoke(null);
                }
            }

            @Override
            public void fetchText(@NonNull Resource resource, @NonNull Function1<? super String, Unit> function) {
                String tag2 = resource.getTag();
                Object text = GiftUserInfoHelper.INSTANCE.findUserByName(tag2, false, giftUsers);
                if (text instanceof String) {
                    String nick = (String) text;
                    // Nicknames longer than 4 characters are shortened with
                    // StringUtil.substringTo(nick, 4) and get a trailing "...".
                    if (nick.length() > 4) {
                        nick = StringUtil.substringTo(nick, 4) + "...";
                    }
                    function.invoke(nick);
                } else {
                    function.invoke(null);
                }
            }

            @Override
            public void releaseResource(@NonNull List<Resource> list) {
            }
        });

        animView.setAnimListener(new IAnimListener() {
            @Override
            public boolean onVideoConfigReady(@NonNull AnimConfig animConfig) {
                return true;
            }

            @Override
            public void onVideoStart() {
                // Tag and timeout changes are wrapped in ThreadUtil.runOnMainThread, so the map
                // and view work happens on the main thread.
                ThreadUtil.runOnMainThread(() -> {
                    animView.setTag("");
                    parent.removeCallbacks(timeoutTasks.remove(tag));
                });
            }

            @Override
            public void onVideoRender(int frameIndex, @Nullable AnimConfig animConfig) {
            }

            @Override
            public void onVideoComplete() {
                // The list entry is removed before the switch to the main thread; view removal and
                // dequeue then run there.
                videoGifts.remove(info);
                ThreadUtil.runOnMainThread(() -> removeAfterComplete(activity, parent, animView));
            }

            private void removeAfterComplete(Activity activity, ViewGroup parent, AnimView view) {
                // 从父视图移除 并 尝试播放下一个
                removeViewAndDequeue(activity, parent, view);
            }

            @Override
            public void onVideoDestroy() {
            }

            @Override
            public void onFailed(int code, @Nullable String errorMsg) {
                // A failed VAP is cleaned up like a completed one, freeing its weight at once
                // instead of waiting for the timeout.
                videoGifts.remove(info);
                ThreadUtil.runOnMainThread(() -> removeAfterFailure(activity, parent, animView));
            }

            // 失败时的移除逻辑
            private void removeAfterFailure(Activity activity, ViewGroup parent, AnimView view) {
                removeViewAndDequeue(activity, parent, view);
            }
        });
        // Armed after the listener is set and before playback is requested, so onVideoStart has a
        // timeout to cancel.
        scheduleTimeout(activity, parent, info, tag);

        if (PreLoadGiftManager.getInstance().isCached(info.app_cartoon)) {
            final File preLoadVapSourceFile = new File(PreLoadGiftManager.getInstance().getCachedPath(info.app_cartoon));
            // A cached entry whose file is missing plays nothing, and the timeout removes the view
            // after 10 seconds.
            if (preLoadVapSourceFile.exists()) {
                animView.startPlay(preLoadVapSourceFile);
                playAudio(info);
            }
        } else {
            // Not cached: the file is downloaded first, and playDownloadedVap plays it only if the
            // tagged AnimView is still in parent.
            DownloadUtil.INSTANCE.downloadFile(info.app_cartoon, "preDownload", (localPath) -> {
                return playDownloadedVap(activity, parent, tag, info, localPath);
            });
        }
    }

    /**
     * Sends one dequeued info to its player. The tag joins the current time and the cartoon URL,
     * so two sends of the same gift get different view tags and timeout keys unless they fall in
     * the same millisecond.
     */
    private void showGift(Activity activity, AppConfig.GiftListBean.CartoonInfo info, DisposableBundle disposableBundle) {
        if (activity.isDestroyed()) return;
        if (info == null) return;

        String tag = System.currentTimeMillis() + "_" + info.app_cartoon;
        // 根据类型展示
        if (info.app_cartoon_type == GiftTypeEnum.Null.id) {// 图片
            showPng(activity, info, tag);
        } else if (info.app_cartoon_type == GiftTypeEnum.Gif.id) {// 动图
            showGif(activity, info, tag);
        } else if (info.app_cartoon_type == GiftTypeEnum.SVGA.id) {// svga
            showSvga(activity, info, tag);
        } else if (info.app_cartoon_type == GiftTypeEnum.Video.id) {//video
            showVideo(activity, info, tag);
        } else if (info.app_cartoon_type == GiftTypeEnum.Vap.id) {//vap
            // VAP waits for an async user lookup and is shown with the found users, or with null
            // so its image and text slots resolve to null. Until this callback runs, the info is
            // in no active list, so playNextPending does not count its weight.
            GiftUserInfoHelper.INSTANCE.getUserInfoForCocos(info.giftUserList, disposableBundle, (userFound, giftUsers) -> {
                if(userFound){
                    showVap(activity, info, giftUsers, tag);
                }else {
                    showVap(activity, info, null, tag);
                }
                return null;
            });
        }
    }

    /**
     * Enqueues a gift whose recipients are known only by user id, wrapping them with fromUidList;
     * the cartoon is always played.
     */
    public void showGiftByUserIds(Activity activity, AppConfig.GiftListBean gift, List<Long> userIds, String tag,
                                  DisposableBundle disposableBundle){
        List<CMD_7115_Gift.GiftUserInfo> userShowInfos = CMD_7115_Gift.GiftUserInfo.fromUidList(userIds);
        enqueueGift(activity, gift, userShowInfos, tag, disposableBundle, true);
    }

    /**
     * Builds a fresh CartoonInfo describing what to show, queues it and tries to start it. For
     * Multiple gifts the tag picks an entry from multi_cartoon_map, and playCartoon false forces
     * the static image with no audio.
     */
    public void enqueueGift(Activity activity, AppConfig.GiftListBean gift, List<CMD_7115_Gift.GiftUserInfo> userShowInfos,
                            String tag, DisposableBundle disposableBundle, boolean playCartoon) {
        if (activity.isDestroyed()) return;
        if (gift == null) return;

        AppConfig.GiftListBean.CartoonInfo sendCartoonInfo = new AppConfig.GiftListBean.CartoonInfo();
        if (gift.app_cartoon_type == GiftTypeEnum.Multiple.id) {
            // 按 tag 从多个动画里取一个
            AppConfig.GiftListBean.CartoonInfo multiCartoonInfo = CollectionUtil.getValueByKey(gift.multi_cartoon_map, tag);
            // A tag with no entry falls back to the static image, keeping the gift's own audio.
            if (multiCartoonInfo != null) {
                sendCartoonInfo.app_cartoon_type = multiCartoonInfo.app_cartoon_type;
                sendCartoonInfo.app_cartoon = multiCartoonInfo.app_cartoon;
                sendCartoonInfo.audio = multiCartoonInfo.audio;
            }else {
                //异常图片
                sendCartoonInfo.app_cartoon_type = GiftTypeEnum.Null.id;
                sendCartoonInfo.app_cartoon = gift.img;
                sendCartoonInfo.audio = gift.audio;
            }
        } else {
            sendCartoonInfo.app_cartoon_type = gift.app_cartoon_type;
            // Static gifts use img as the source, other types use app_cartoon.
            if (gift.app_cartoon_type == GiftTypeEnum.Null.id) {
                // 图片
                sendCartoonInfo.app_cartoon = gift.img;
            } else {
                sendCartoonInfo.app_cartoon = gift.app_cartoon;
            }
            sendCartoonInfo.audio = gift.audio;
        }
        // Applied last, so it overrides whatever was chosen above.
        if(!playCartoon){
            sendCartoonInfo.app_cartoon_type = GiftTypeEnum.Null.id;
            sendCartoonInfo.app_cartoon = gift.img;
            sendCartoonInfo.audio = "";
        }
        sendCartoonInfo.gift_num = gift.num;
        sendCartoonInfo.giftUserList = userShowInfos;
        sendCartoonInfo.disposableBundle = disposableBundle;
        // 增加一个策略，连续发出礼物，超出次数将移除第一个等待动画
        if (pendingGifts.size() > 30) {
            pendingGifts.remove(0);
        }
        pendingGifts.add(sendCartoonInfo);
        // Starts at most one gift per enqueue; the rest start as running gifts finish.
        playNextPending(activity);
    }
}
