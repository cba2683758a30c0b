/*
 * Saves an image from a URL into the device photo library. The bitmap is decoded on an IO thread;
 * then, on the main thread, it is written to the external cache directory, inserted into
 * MediaStore and passed to the media scanner, followed by a success toast. The handler returns an
 * empty string at once, and the page gets no callback.
 */
package com.talvavia.werewolfkill.common.webprotocol;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.ui.webview.protocol.AbsWebProtocol;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.util.BitmapUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载图片，保存到相册。
 */
public class DownloadImageProtocol extends AbsWebProtocol {
    @Override
    public String handle(Context context, String callbackId, JSONObject jsonParams) throws JSONException {
        String url = getStringParam(jsonParams, "url");
        Observable.just(url)
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(@NonNull String s) throws Exception {
                        // The captured url is used instead of the emitted s, and both hold the
                        // same value because the stream starts from Observable.just(url).
                        return ImageLoadUtils.decodeBitmap(url);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAutoObserver<Bitmap>(new DisposableBundle()) {

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // A null file from saveBitmap ends the flow quietly, without a toast.
                        File file = BitmapUtil.saveBitmap(bitmap, context.getExternalCacheDir().getAbsolutePath());
                        if (file == null) {
                            return;
                        }
                        //保存图片到本地
                        try {
                            // An exception from the MediaStore insert is caught and dropped, so
                            // the scan and the success toast still run.
                            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                                    file.getAbsolutePath(), file.getName(), null);
                        } catch (Exception e) {
                        }

                        String[] paths = new String[]{file.getAbsolutePath()};
                        // Scanning the saved path lets the gallery index the file.
                        MediaScannerConnection.scanFile(context, paths, null, null);
                        ToastUtil.showById(R.string.save_picture_success);
                    }

                    @Override
                    public void onFailure(NetworkThrowable throwable) {

                    }
                });
        return "";
    }

    @Override
    public String getName() {
        return "saveImage";
    }
}
