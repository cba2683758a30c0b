/*
 * Fetches gift effect animations and audio listed in the app config into the cache's "preDownload"
 * folder ahead of use, and resolves URLs to cached local paths. startPreload schedules a single
 * pass 10 seconds later. preloadGifts then streams the gift list on an RxJava io thread, fetching
 * each file synchronously through FileDownloaderSync. getCachedPath and isCached look for a file
 * named by the URL's MD5 hash in that same folder name.
 */
package com.talvavia.werewolfkill.common.preload;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.network.utils.LogUtil;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.value_enum.GiftTypeEnum;
import com.talvavia.werewolfkill.common.downloader.FileDownloaderSync;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.util.MD5Util;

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
     * This flag is static and never cleared, and it is set before the delay. Repeated startPreload
     * calls therefore schedule at most one pass per process.
     */
    private static boolean preloadStarted = false;

    private PreLoadGiftManager() {
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialisation makes that thread-safe.
     */
    private static class SingletonHolder {
        private static final PreLoadGiftManager INSTANCE = new PreLoadGiftManager();
    }

    public static PreLoadGiftManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * This returns the local absolute path when the file exists, otherwise the URL unchanged, so
     * callers can pass the result to anything accepting either. For example, an uncached URL comes
     * back as is.
     */
    public String getCachedPath(String url) {
        File cacheDir = new File(WKApplication.getInstance().getCacheDir().getAbsolutePath(), "preDownload");
        String md5Name = MD5Util.md5(url);
        File cachedFile = new File(cacheDir, md5Name);
        if (cachedFile.exists()) {
            return cachedFile.getAbsolutePath();
        }
        return url;
    }

    /**
     * This uses the same MD5-named lookup as getCachedPath, but reports only whether the file
     * exists.
     */
    public boolean isCached(String url) {
        File cacheDir = new File(WKApplication.getInstance().getCacheDir().getAbsolutePath(), "preDownload");
        String md5Name = MD5Util.md5(url);
        File cachedFile = new File(cacheDir, md5Name);
        if (cachedFile.exists()) {
            return true;
        }
        return false;
    }

    /**
     * The early returns leave the flag false, so a later call made after the config and gift list
     * arrive can still start the preload.
     */
    public void startPreload() {
        if (preloadStarted) {
            return;
        }
        if (ConfigProvider.getInstance().getValue() == null) {
            return;
        }
        List<AppConfig.GiftListBean> gifts = ConfigProvider.getInstance().getValue().gift_list;
        if (CollectionUtil.isEmpty(gifts)) {
            return;
        }

        preloadStarted = true;
        // 延时10秒后开始预加载礼物
        ThreadUtil.runOnMainThreadDelayed(10_000, new Runnable() {
            @Override
            public void run() {
                preloadGifts();
            }
        });
    }

    private void preloadGifts() {
        preloadStarted = true;

        // The config is read again after the delay, because it may have changed or become null
        // during those 10 seconds.
        AppConfig config = ConfigProvider.getInstance().getValue();
        if (config == null) {
            return;
        }

        List<AppConfig.GiftListBean> gifts = config.gift_list;
        if (CollectionUtil.isEmpty(gifts)) {
            return;
        }

        // map handles one gift at a time on the io scheduler, and each download blocks that
        // thread, so files are fetched one after another.
        Observable.fromIterable(gifts)
                .map(new Function<AppConfig.GiftListBean, AppConfig.GiftListBean>() {
                    @Override
                    public AppConfig.GiftListBean apply(@NonNull AppConfig.GiftListBean giftListBean) throws Exception {
                        // RxJava 2 rejects null from map, so a null entry is replaced with an
                        // empty bean that falls through the type check untouched.
                        if (giftListBean == null) {
                            return new AppConfig.GiftListBean();
                        }

                        // Only these four effect types are fetched; any other type passes through
                        // without downloads.
                        int cartoonType = giftListBean.app_cartoon_type;
                        // 仅对视频、SVGA、VAP和多祝福礼物进行预加载
                        if (cartoonType == GiftTypeEnum.Video.id
                                || cartoonType == GiftTypeEnum.SVGA.id
                                || cartoonType == GiftTypeEnum.Vap.id
                                || cartoonType == GiftTypeEnum.Multiple.id
                        ) {
                            // 特效动画, 大图预加载
                            if (StringUtil.isNotEmpty(giftListBean.app_cartoon)) {
                                FileDownloaderSync downloader = new FileDownloaderSync(giftListBean.app_cartoon);
                                // The returned path is discarded; the call is made only for its
                                // effect on the "preDownload" folder.
                                downloader.getCachedPath("preDownload");
                            }

                            // 特效音乐预加载
                            if (StringUtil.isNotEmpty(giftListBean.audio)) {
                                FileDownloaderSync downloader = new FileDownloaderSync(giftListBean.audio);
                                downloader.getCachedPath("preDownload");
                            }

                            // 多祝福大图以及音乐预加载
                            if (CollectionUtil.isMapNotEmpty(giftListBean.multi_cartoon_map)) {
                                // Entries are read by the string keys "0" up to size minus one.
                                // With size 3, keys "0", "1" and "2" are tried, any other key is
                                // never read, and a null result is skipped.
                                for (int i = 0; i < giftListBean.multi_cartoon_map.size(); i++) {
                                    AppConfig.GiftListBean.CartoonInfo info = CollectionUtil.getValueByKey(giftListBean.multi_cartoon_map, String.valueOf(i));
                                    if (info != null) {
                                        if (StringUtil.isNotEmpty(info.app_cartoon)) {
                                            FileDownloaderSync downloader = new FileDownloaderSync(info.app_cartoon);
                                            downloader.getCachedPath("preDownload");
                                        }

                                        if (StringUtil.isNotEmpty(info.audio)) {
                                            FileDownloaderSync downloader = new FileDownloaderSync(info.audio);
                                            downloader.getCachedPath("preDownload");
                                        }
                                    }
                                }
                            }

                            return giftListBean;
                        }

                        return giftListBean;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppConfig.GiftListBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull AppConfig.GiftListBean giftListBean) {

                    }

                    // An exception thrown in map ends the stream here without logging. The
                    // remaining gifts are not attempted, and since the flag stays set there is no
                    // retry.
                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // This is reached only when every gift has been processed without an
                        // error.
                        LogUtil.e("PreLoadGiftManager", "onComplete, 完成预加载");
                    }
                });
    }
}
