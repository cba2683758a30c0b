/*
 * Runs a FileDownloaderSync download off the main thread with RxJava: the url is mapped through
 * resolvePath on the io scheduler, and the resulting path is logged on the main thread. Progress,
 * completion and error callbacks reach the listener from the sync downloader, which posts them to
 * the main thread itself. setListener therefore has to be called before a download starts.
 */
package com.talvavia.werewolfkill.common.downloader;

import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.network.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class FileDownloaderAsync {
    private FileDownloaderSync syncDownloader;
    private String url;
    private FileDownloadListener listener;

    public FileDownloaderAsync(String url) {
        this.url = url;
        syncDownloader = new FileDownloaderSync(url);
    }

    public void download(String dir) {
        // The plain download always overwrites, fetching again even when a cached file exists.
        downloadAsync(dir, true);
    }

    /**
     * 下载文件
     *
     * @param dir       文件夹
     * @param overwrite 是否覆盖
     */
    public void downloadAsync(final String dir, final boolean overwrite) {
        // An empty url returns without starting any work or calling the listener.
        if (StringUtil.isEmpty(url)) {
            return;
        }

        Observable.just(url)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(@NonNull String s) throws Exception {
                        return syncDownloader.resolvePath(dir, overwrite);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // The emitted path is the target file path even when the download failed,
                        // so this log alone does not confirm success.
                        LogUtil.e("FileDownloaderAsync", "onNext, path=" + s);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        LogUtil.e("FileDownloaderAsync", "onComplete, 下载完成");
                    }
                });
    }

    public void setListener(FileDownloadListener listener) {
        this.listener = listener;
        syncDownloader.setListener(listener);
    }

}
