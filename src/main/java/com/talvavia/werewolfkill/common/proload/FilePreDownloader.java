/*
 * Downloads one URL into a subdirectory of the app cache, naming the file by the MD5 of the URL so
 * a later lookup can find it without a network call. getCachedPath creates the directory and
 * returns an existing file at once. Otherwise it calls downloadFile to stream the response into a
 * temporary sibling file, which is renamed only after a complete download. The absolute target
 * path is returned whether or not the download succeeded.
 */
package com.talvavia.werewolfkill.common.proload;

import com.alibaba.fastjson.util.IOUtils;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.util.FileUtil;
import com.talvavia.werewolfkill.util.MD5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FilePreDownloader {
    private String url;

    public FilePreDownloader(String url) {
        this.url = url;
    }

    /**
     * Blocking network call. It returns true only when the whole body was written to targetPath; a
     * failed status or any exception gives false.
     */
    private boolean downloadFile(String url, String targetPath) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            OkHttpClient okhttp = new OkHttpClient();
            final Request request = new Request.Builder().url(url).build();
            Response response = okhttp.newCall(request).execute();
            if (!response.isSuccessful()) {
                // The body is closed here because inputStream is still null, so the finally block
                // would not release it.
                IOUtils.close(response.body());
                return false;
            }
            inputStream = response.body().byteStream();
            fileOutputStream = new FileOutputStream(targetPath);
            byte[] buf = new byte[4096];
            int len = 0;
            // read returns -1 at end of stream; len is the byte count of each chunk, up to 4096.
            while ((len = inputStream.read(buf)) != -1) {
                fileOutputStream.write(buf, 0, len);
            }
            fileOutputStream.flush();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            IOUtils.close(inputStream);
            IOUtils.close(fileOutputStream);
        }
    }

    public String getCachedPath(String rootDir) {

        FileUtil.createDir(WKApplication.getInstance().getCacheDir().getAbsolutePath(), rootDir);
        File parent = new File(WKApplication.getInstance().getCacheDir().getAbsolutePath(), rootDir);
        String fileName = MD5Util.md5(url);
        File targetFile = new File(parent, fileName);
        if (targetFile.exists()) {
            return targetFile.getAbsolutePath();
        }

        // Download into a temp file first so an unfinished download is never taken as cached
        String tmpName = fileName + "_temp";
        File tmp = new File(parent, tmpName);
        if (tmp.exists()) {
            tmp.delete();
        }
        // A failed or partial download leaves no file under the final name, so a later exists()
        // check cannot mistake it for a cached copy.
        if (downloadFile(url, tmp.getAbsolutePath())) {
            tmp.renameTo(targetFile);
        } else {
            tmp.delete();
        }
        return targetFile.getAbsolutePath();
    }
}
