/*
 * File helpers that report failure through return values: directory creation, existence checks,
 * recursive delete, whole-file UTF-8 reading, zipping a file or tree, saving bitmaps into the
 * app's pictures folder with a media scan, and copying content Uris into the cache. copy is the
 * shared stream loop behind reading, zipping, Uri copying and BitmapUtil's GIF path. Uri copying
 * runs on the io thread and hands its path back on the main thread.
 */
package com.talvavia.werewolfkill.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.werewolfkill.app.WKApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 文件工具，出错时不抛异常（返回 false / null / 空串）
 */
public class FileUtil {

    public interface SelectFileCallBack {
        /**
         * @param url 复制后的本地文件路径，失败时为 null
         */
        void onFileSelected(String url);
    }

    // ==================== 目录 ====================

    public static boolean makeDirs(String rootDir, String dirName) {
        File dir = new File(rootDir, dirName);
        // An existing directory counts as success, since mkdirs alone returns false for it.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean createDir(String rootDir, String dirName) {
        return makeDirs(rootDir, dirName);
    }

    public static boolean createDirectory(String rootDir, String dirName) {
        return makeDirs(rootDir, dirName);
    }

    // ==================== 文件 ====================

    public static boolean exists(String path) {
        // Null or empty paths count as absent instead of reaching new File, which throws on null.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isReadableFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // A directory or an unreadable file would only fail later in FileInputStream, so both are
        // rejected here.
        return file.isFile() && file.canRead();
    }

    public static long getFileSize(String path) {
        return new File(path).length();
    }

    public static boolean createFileIfAbsent(String path) {
        return createFileIfAbsent(new File(path));
    }

    public static boolean createFileIfAbsent(File file) {
        if (file.exists()) {
            return true;
        }
        File parent = file.getParentFile();
        // Missing parents are created first because createNewFile fails without them; the
        // createNewFile result then covers a failed mkdirs.
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 删除文件或目录（连同其中的内容）
     */
    public static boolean deleteQuietly(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles returns null for a plain file, which ends the recursion; children go first
        // because File.delete refuses a non-empty directory.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteQuietly(child);
            }
        }
        // Only reports the top entry: if any child stayed behind, the directory is not empty and
        // this returns false.
        return file.delete();
    }

    public static boolean deleteFileSilently(File file) {
        return deleteQuietly(file);
    }

    public static boolean deleteFileByPath(String path) {
        return !TextUtils.isEmpty(path) && deleteQuietly(new File(path));
    }

    /**
     * 以 UTF-8 读出整个文件，失败时返回空串
     */
    public static String readText(String path) {
        if (!isReadableFile(path)) {
            return "";
        }
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 可用的存储空间（字节）：应用文件（日志也在其中）所在的分区
     */
    public static long getAvailableSpace() {
        return WKApplication.getInstance().getFilesDir().getUsableSpace();
    }

    // ==================== 压缩 ====================

    /**
     * 把文件或目录压缩为 zipPath
     */
    public static boolean zipPath(String srcPath, String zipPath) {
        File src = new File(srcPath);
        if (!src.exists()) {
            return false;
        }
        // Closing the ZipOutputStream writes the archive's central directory; without it the zip
        // is unreadable.
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipPath))) {
            // Entries are rooted at the source's own name, so zipping a directory "logs" yields
            // "logs/", "logs/a.txt" and so on.
            zipFile(zos, src, src.getName());
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // A failed run deletes the partial zip so no truncated archive is left at zipPath.
            new File(zipPath).delete();
            return false;
        }
    }

    private static void zipFile(ZipOutputStream zos, File file, String entryName) throws IOException {
        if (file.isDirectory()) {
            // Each directory gets its own entry ending in "/", so empty directories still appear
            // in the archive.
            zos.putNextEntry(new ZipEntry(entryName + "/"));
            zos.closeEntry();
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    zipFile(zos, child, entryName + "/" + child.getName());
                }
            }
            return;
        }
        zos.putNextEntry(new ZipEntry(entryName));
        try (InputStream in = new FileInputStream(file)) {
            copy(in, zos);
        }
        zos.closeEntry();
    }

    // ==================== 图片 ====================

    /**
     * 图片保存位置（应用的图片目录）下一个按时间命名的新文件
     */
    public static File getImageFile(String suffix) {
        Context context = WKApplication.getInstance();
        // getExternalFilesDir returns null when external storage is unavailable; a pictures folder
        // in internal storage is used then.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        // The name carries milliseconds, so saves a second apart differ; two in the same
        // millisecond share one name.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date()) + suffix;
        return new File(dir, name);
    }

    /**
     * 把 bitmap 写入 path（.png 存为 PNG，其它存为 JPEG），并通知媒体库
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return false;
        }
        // The extension picks the encoding, ignoring case: "a.PNG" is PNG, while "a.jpeg" or a
        // name without extension is JPEG.
        Bitmap.CompressFormat format = path.toLowerCase(Locale.US).endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // Lets the gallery see the new file; the scan runs asynchronously and is not awaited.
        MediaScannerConnection.scanFile(WKApplication.getInstance(), new String[]{path}, null, null);
        return true;
    }

    /**
     * 保存图片到相册
     */
    public static boolean saveImage(Bitmap bitmap) {
        return saveBitmap(bitmap, getImageFile(".jpg").getAbsolutePath());
    }

    // ==================== Uri ====================

    /**
     * 在 io 线程把 uri 指向的内容复制到缓存目录，完成后在主线程回调本地路径
     */
    public static void copyUriToFileAsync(Context context, Uri uri, SelectFileCallBack callBack) {
        ThreadUtil.runOnIoThread(() -> {
            String path = copyUriToFile(context, uri);
            // Posting back to the main thread lets the callback update views; path is null on any
            // failure.
            ThreadUtil.runOnMainThread(() -> callBack.onFileSelected(path));
        });
    }

    private static String copyUriToFile(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        // DISPLAY_NAME is the name the provider shows for the content; a failed query is only
        // logged and the fallbacks below apply.
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(name)) {
            // Next fallbacks: the last Uri segment, then the current time in milliseconds.
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(System.currentTimeMillis());
        }
        File dir = new File(context.getCacheDir(), "select_file");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        // getName keeps only the last path part, so a display name like "a/b.txt" is saved as
        // "b.txt" inside select_file.
        File dest = new File(dir, new File(name).getName());
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(dest)) {
            // Some providers return null from openInputStream; the copy then reports null.
            if (in == null) {
                return null;
            }
            copy(in, out);
            return dest.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks until read returns -1; neither stream is closed here, the callers
        // own them.
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
