/*
 * Compresses, saves and scales images: compressBitmap shrinks a JPEG by stepping quality down, the
 * save helpers write a bitmap under a time-based name, and scaleImage reads a content Uri inside
 * an Observable, writes a cached copy and reports its path and pixel size as strings.
 */
package com.talvavia.werewolfkill.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 图片压缩、缩放、保存
 */
public class BitmapUtil {

    /**
     * 压缩为 JPEG，逐步降低质量直到不超过 maxKb（最低质量 10）
     */
    public static byte[] compressBitmap(Bitmap src, int maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        src.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // The limit is in bytes: maxKb 200 means 204800. Quality goes 100, 90, and so on down to
        // 10, and the loop stops at 10 even if the output is still larger, so the result can
        // exceed maxKb.
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            src.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /**
     * 以 PNG 保存到目录 dir 下，文件名为当前时间
     */
    public static File saveBitmap(Bitmap bitmap, String dir) {
        return save(bitmap, dir, Bitmap.CompressFormat.PNG, ".png");
    }

    /**
     * 以 JPEG 保存到目录 dir 下，文件名为当前时间
     */
    public static File saveImage(Bitmap bitmap, String dir) {
        return save(bitmap, dir, Bitmap.CompressFormat.JPEG, ".jpg");
    }

    private static File save(Bitmap bitmap, String dir, Bitmap.CompressFormat format, String suffix) {
        File parent = new File(dir);
        if (!parent.isDirectory()) {
            parent.mkdirs();
        }
        // Two saves into the same directory within one millisecond get the same name, and the
        // later one overwrites the earlier.
        File file = new File(parent, System.currentTimeMillis() + suffix);
        try (OutputStream out = new FileOutputStream(file)) {
            // compress signals failure by returning false, not by throwing, so it is turned into
            // an IOException to share the cleanup path below.
            if (!bitmap.compress(format, 100, out)) {
                throw new IOException("cannot write " + file);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The partly written file is removed so a failed save leaves no broken image behind.
            file.delete();
            return null;
        }
        return file;
    }

    /**
     * 把 uri 的图片按比例缩小到长边不超过 maxSize（px），存入缓存目录。
     * 发出 {"path": 文件路径, "payload": {"image_info":{"w","h"}}}；gif 不缩放，原样复制
     */
    public static Observable<Map<String, String>> scaleImage(Context context, Uri uri, float maxSize) {
        // fromCallable defers all the work until subscription and passes any thrown IOException or
        // JSONException to onError.
        return Observable.fromCallable(() -> {
            String type = context.getContentResolver().getType(uri);
            // The MIME type from the content resolver picks the branch; a null type is handled as
            // a non-GIF image and saved as PNG.
            boolean isGif = type != null && type.endsWith("gif");
            File dir = new File(context.getCacheDir(), "scale_image");
            if (!dir.isDirectory()) {
                dir.mkdirs();
            }
            File file = new File(dir, System.currentTimeMillis() + (isGif ? ".gif" : ".png"));
            int width;
            int height;
            if (isGif) {
                try (InputStream in = context.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    if (in == null) {
                        throw new IOException("cannot open " + uri);
                    }
                    FileUtil.copy(in, out);
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds only the size is read and no pixels are allocated; if
                // decoding fails, outWidth and outHeight are -1.
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                width = options.outWidth;
                height = options.outHeight;
            } else {
                Bitmap src;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    src = BitmapFactory.decodeStream(in);
                }
                if (src == null) {
                    throw new IOException("cannot decode " + uri);
                }
                // Example: 4000x3000 with maxSize 1080 gives scale 0.27, so 1080x810; 800x600
                // gives 1.35, clamped to 1, so the image is kept at its own size and never
                // enlarged.
                float scale = Math.min(1f, maxSize / Math.max(src.getWidth(), src.getHeight()));
                // Math.max(1, ...) keeps a very thin image from rounding a side to 0, which
                // createScaledBitmap would reject.
                width = Math.max(1, Math.round(src.getWidth() * scale));
                height = Math.max(1, Math.round(src.getHeight() * scale));
                Bitmap scaled = scale < 1f ? Bitmap.createScaledBitmap(src, width, height, true) : src;
                try (OutputStream out = new FileOutputStream(file)) {
                    scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            JSONObject imageInfo = new JSONObject();
            imageInfo.put("w", width);
            imageInfo.put("h", height);
            JSONObject payload = new JSONObject();
            payload.put("image_info", imageInfo);

            Map<String, String> result = new HashMap<>();
            result.put("path", file.getAbsolutePath());
            result.put("payload", payload.toString());
            return result;
        });
    }
}
