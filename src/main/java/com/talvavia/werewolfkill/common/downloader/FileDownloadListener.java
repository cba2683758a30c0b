package com.talvavia.werewolfkill.common.downloader;

/**
 * FileDownloaderSync posts every one of these callbacks to the main thread.
 */
public interface FileDownloadListener {
    /**
     * 下载进度
     *
     * @param current 当前已下载字节数
     */
    void onProgress(int current);

    /**
     * 回调下载结果
     *
     * @param path 下载文件路径
     */
    void onComplete(String path);

    /**
     * 回调下载失败原因
     *
     * @param e 失败原因
     */
    void onError(Exception e);
}
