/*
 * Singleton that prefetches the animation and audio files of configured gifts into the
 * "preDownload" cache directory, and maps a gift URL to its local copy. schedulePreload checks the
 * config and posts preloadGifts to run ten seconds later. preloadGifts downloads sequentially on
 * an RxJava io thread through FilePreDownloader, and the main-thread observer only logs.
 * resolvePath and isPreloaded rebuild the same MD5-of-URL file name under the same directory, so
 * they find exactly what FilePreDownloader wrote.
 */
package com.talvavia.werewolfkill.common.proload;

import com.talvavia.network.utils.LogUtil;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.value_enum.GiftTypeEnum;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.util.CollectionUtil;
import com.talvavia.werewolfkill.util.MD5Util;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ThreadUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class PreLoadGiftManager {
    /**
     * The holder class creates the instance lazily on first access; class initialisation by the
     * JVM makes this thread-safe without locking.
     */
    public static PreLoadGiftManager getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final PreLoadGiftManager instance = new PreLoadGiftManager();
    }

    private PreLoadGiftManager() {
    }

    /**
     * 指定目录, 下载礼物所需的动画, 音频
     */
    private void preloadGifts() {
        // Set before the config checks, so even a run that finds no config or gifts makes later
        // schedulePreload calls return early.
        started = true;
        if (ConfigProvider.getInstance().getConfig() == null) {
            return;
        }
        List<AppConfig.GiftListBean> giftList = ConfigProvider.getInstance().getConfig().gift_list;
        if (CollectionUtil.isEmpty(giftList)) {
            return;
        }

        LogUtil.e("PreLoad", "triggerStart, 4");
        // subscribeOn(Schedulers.io()) moves the map step, and with it every blocking download,
        // off the main thread; items are handled one after another.
        Observable.fromIterable(giftList)
                .map(new Function<AppConfig.GiftListBean, AppConfig.GiftListBean>() {
                    @Override
                    public AppConfig.GiftListBean apply(@NonNull AppConfig.GiftListBean bean) {
                        if (bean == null) {
                            // RxJava 2 does not allow map to return null, so a null list element
                            // becomes an empty bean instead.
                            return new AppConfig.GiftListBean();
                        }
                        LogUtil.e("PreLoad", "triggerStart, " + bean.app_cartoon_type + ", " + bean.app_cartoon);
                        int type = bean.app_cartoon_type;
                        // Only Video and SVGA gift types are prefetched; other beans pass through
                        // unchanged.
                        if (type != GiftTypeEnum.Video.id && type != GiftTypeEnum.SVGA.id) {
                            return bean;
                        }
                        // 预加载动画
                        if (StringUtil.isNotEmpty(bean.app_cartoon)) {
                            // The returned path is discarded; only the cached file left on disk
                            // matters here.
                            new FilePreDownloader(bean.app_cartoon).getCachedPath(CACHE_ROOT_DIR);
                        }
                        // 预加载音频
                        if (StringUtil.isNotEmpty(bean.audio)) {
                            new FilePreDownloader(bean.audio).getCachedPath(CACHE_ROOT_DIR);
                        }
                        return bean;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppConfig.GiftListBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull AppConfig.GiftListBean bean) {
                        LogUtil.e("PreLoad", "onNext, bean=" + bean.desc);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        LogUtil.e("PreLoad", "onComplete, 完成预加载");
                    }
                });
    }

    /**
     * Returns the cached file path when the download exists, otherwise the original URL so the
     * caller can still use the remote resource. For example, a URL whose file is absent comes back
     * unchanged.
     */
    public String resolvePath(String url) {
        File parent = new File(WKApplication.getInstance().getCacheDir().getAbsolutePath(), CACHE_ROOT_DIR);
        String fileName = MD5Util.md5(url);
        File targetFile = new File(parent, fileName);
        if (targetFile.exists()) {
            return targetFile.getAbsolutePath();
        }

        return url;
    }

    public boolean isPreloaded(String url) {
        File parent = new File(WKApplication.getInstance().getCacheDir().getAbsolutePath(), CACHE_ROOT_DIR);
        String fileName = MD5Util.md5(url);
        File targetFile = new File(parent, fileName);
        if (targetFile.exists()) {
            return true;
        }

        return false;
    }

    /**
     * Must match the rootDir given to getCachedPath, or resolvePath and isPreloaded will not find
     * the downloaded files.
     */
    private static final String CACHE_ROOT_DIR = "preDownload";
    /**
     * started is only set when preloadGifts actually runs, not when a run is scheduled.
     */
    private static boolean started = false;

    public void schedulePreload() {
        if (started) {
            return;
        }
        // These checks repeat the ones in preloadGifts so no delayed task is posted when there is
        // nothing to load; preloadGifts checks again because the config is read anew when it runs.
        if (ConfigProvider.getInstance().getConfig() == null) {
            return;
        }
        List<AppConfig.GiftListBean> giftList = ConfigProvider.getInstance().getConfig().gift_list;
        if (CollectionUtil.isEmpty(giftList)) {
            return;
        }
        // The delay is 10 * 1000 = 10000 ms; the runnable runs on the main thread, and
        // preloadGifts moves the downloads to the io scheduler.
        ThreadUtil.runOnMainThreadDelayed(10 * 1000, new Runnable() {
            @Override
            public void run() {
                preloadGifts();
            }
        });
    }
}
