/*
 * Copies the bytes behind a content Uri into a new file in dir, named by a random UUID, and
 * returns that file's absolute path, or null when the copy fails with an IOException. Both streams
 * are closed in the finally block on every exit.
 */
package com.talvavia.werewolfkill.util;

import android.content.ContentResolver;
import android.net.Uri;

import com.alibaba.fastjson.util.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class StorageUtil {
    public static String copyUriToTempFile(ContentResolver contentResolver, Uri uri, File dir) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        File tempFile = null;
        try {
            inputStream = contentResolver.openInputStream(uri);
            // The file is named before writing so the catch block can find and delete a
            // half-written copy; if openInputStream throws, tempFile is still null and nothing is
            // deleted.
            tempFile = new File(dir, UUID.randomUUID().toString());
            byte[] buffer = new byte[2048];
            fileOutputStream = new FileOutputStream(tempFile);
            while (true) {
                int read = inputStream.read(buffer);
                int size = read;
                if (read > 0) {
                    fileOutputStream.write(buffer, 0, size);
                } else {
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (tempFile != null) {
                IOUtils.close(fileOutputStream);
                tempFile.delete();
                tempFile = null;
            }
        } finally {
            IOUtils.close(inputStream);
            IOUtils.close(fileOutputStream);
        }
        // The path is returned only if copying succeeded; a partial file is deleted on failure
        return tempFile != null ? tempFile.getAbsolutePath() : null;
    }

}
