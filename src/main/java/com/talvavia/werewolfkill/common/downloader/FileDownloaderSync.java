/*
 * Downloads one url over HTTP into the app cache directory and names the file by the MD5 of the
 * url, so the same url maps to the same file. resolvePath decides between returning an existing
 * file and downloading afresh, and downloadToFile streams the body to disk; both post listener
 * callbacks to the main thread. The work blocks the calling thread on the network, so it must run
 * off the main thread.
 */
package com.talvavia.werewolfkill.common.downloader;

import com.alibaba.fastjson.util.IOUtils;
import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.util.FileUtil;
import com.talvavia.werewolfkill.util.MD5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloaderSync {
    private String url;
    private FileDownloadListener listener;

    public FileDownloaderSync(String url) {
        this.url = url;
    }


    private boolean downloadToFile(String url, String filePath) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .build();

            // A new client is created per call, and execute blocks until the response headers
            // arrive.
            Call call = new OkHttpClient().newCall(request);

            Response response = call.execute();
            // A non-2xx status is turned into an IOException so it takes the same error path as
            // network failures: onError on the main thread and a false result.
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("HTTP " + response.code());
            }
            is = response.body().byteStream();
            fos = new FileOutputStream(filePath);

            byte[] buffer = new byte[4096];
            int readLen;
            int totalLen = 0;

            while ((readLen = is.read(buffer)) != -1) {
                fos.write(buffer, 0, readLen);
                // Progress is cumulative: reads of 4096, 4096 and 1000 bytes report 4096, 8192 and
                // 9192.
                totalLen += readLen;
                if (listener != null) {
                    final int progress = totalLen;
                    ThreadUtil.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(progress);
                        }
                    });
                }
            }
            fos.flush();
        } catch (Exception e) {
            if (listener != null) {
                final Exception error = e;
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {

                        listener.onError(error);
                    }
                });
            }
            return false;
        } finally {
            IOUtils.close(is);
            IOUtils.close(fos);
        }
        return true;
    }


    /**
     * 获取文件路径，已缓存时直接返回
     */
    public String getCachedPath(String dir) {
        // Downloads when no cached file exists yet, so it can still block on the network.
        return resolvePath(dir, false);
    }

    /**
     * 文件路径
     *
     * @param dirName   目录名称
     * @param overwrite 是否覆盖
     * @return 文件绝对路径
     */
    public String resolvePath(String dirName, boolean overwrite) {
        String rootDir = WKApplication.getInstance().getCacheDir().getAbsolutePath();
        FileUtil.makeDirs(rootDir, dirName);

        final File dir = new File(rootDir, dirName);

        final String fileName = MD5Util.md5(url);
        final File baseFile = new File(dir, fileName);
        // A cached file is reused without any network access unless overwrite is set.
        if (baseFile.exists() && !overwrite) {
            return baseFile.getAbsolutePath();
        }

        // 先下载到临时文件，下载成功了再改名成base文件
        String tempName = fileName + "_temp";
        File tempFile = new File(dir, tempName);
        if (tempFile.exists()) {
            tempFile.delete();
        }

        if (downloadToFile(url, tempFile.getAbsolutePath())) {
            baseFile.delete();
            tempFile.renameTo(baseFile);
            if (listener != null) {
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(baseFile.getAbsolutePath());
                    }
                });

            }
        }
        // The same path is returned on failure; the file there is then the previous copy if one
        // existed, or absent.
        return baseFile.getAbsolutePath();
    }

    public void setListener(FileDownloadListener listener) {
        this.listener = listener;
    }
}
