/*
 * Uploads a local file to Qiniu storage in two steps: the family service issues a token for a
 * prefix, then the file and token go to a lazily built UploadManager. That manager's zone is the
 * upload host after GlobalConfig rewriting. uploadWithToken turns a token response into the upload
 * observable, so it can follow any token request through flatMap; the other public methods wrap
 * it. A success emits one address and completes, and a failure emits NetworkThrowable.
 */
package com.talvavia.werewolfkill.common.qiniu;

import android.net.Uri;
import android.text.TextUtils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.werewolfkill.bean.QiNiuToken;
import com.talvavia.werewolfkill.network.WKNetWorkApi;

import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * 上传文件到七牛：先向服务器要上传 token（/family/get_upload_token，prefix 为业务目录），再用 token 上传。
 * 上传成功后发出文件地址（七牛返回的 url，没有时为 key）；失败时发出 NetworkThrowable（errorCode 为七牛的状态码，如 413 文件过大）。
 */
public class QiNiuUpload {

    /**
     * 七牛上传域名（GlobalConfig 的主机替换表可把它指向别处）
     */
    private static final String UPLOAD_HOST = "https://upload.qiniup.com";

    private static UploadManager uploadManager;

    /**
     * Built once under the class lock, and the host mapping is read only on that first call, so
     * later setHost changes do not reach uploads.
     */
    private static synchronized UploadManager getUploadManager() {
        if (uploadManager == null) {
            Uri host = Uri.parse(GlobalConfig.url(UPLOAD_HOST));
            uploadManager = new UploadManager(new Configuration.Builder()
                    .zone(new FixedZone(new String[]{host.getEncodedAuthority()}))
                    .useHttps("https".equals(host.getScheme()))
                    .build());
        }
        return uploadManager;
    }

    /**
     * 接在获取 token 的请求后面（flatMap）上传 filePath
     */
    public static Function<BaseResponse<QiNiuToken>, ObservableSource<String>> uploadWithToken(final String filePath) {
        return new Function<BaseResponse<QiNiuToken>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(BaseResponse<QiNiuToken> response) {
                // A null response, null data or empty token fails before any upload starts; code
                // -1 marks a null response.
                if (response == null || response.data == null || TextUtils.isEmpty(response.data.token)) {
                    int code = response == null ? -1 : response.code;
                    String message = response == null ? null : response.message;
                    return Observable.error(new NetworkThrowable(null, code, message));
                }
                return put(filePath, response.data.token);
            }
        };
    }

    /**
     * Alias of uploadWithToken.
     */
    public static Function<BaseResponse<QiNiuToken>, ObservableSource<String>> upload(String filePath) {
        return uploadWithToken(filePath);
    }

    /**
     * 取 prefix 目录的 token 后上传 filePath
     */
    public static Observable<String> upload(String prefix, String filePath) {
        return WKNetWorkApi.getFamilyService().getUploadToken(prefix).flatMap(uploadWithToken(filePath));
    }

    /**
     * Alias of upload(prefix, filePath).
     */
    public static Observable<String> uploadFile(String prefix, String filePath) {
        return upload(prefix, filePath);
    }

    private static Observable<String> put(final String filePath, final String token) {
        // Observable.create defers the work until subscription, so building the chain uploads
        // nothing.
        return Observable.create(emitter -> {
            if (TextUtils.isEmpty(filePath)) {
                emitter.onError(new NetworkThrowable(null, -1, "file path is empty"));
                return;
            }
            getUploadManager().put(filePath, null, token, (key, info, res) -> {
                // Results that arrive after the subscriber disposed are dropped instead of
                // emitted.
                if (emitter.isDisposed()) {
                    return;
                }
                if (info != null && info.isOK()) {
                    // Prefers a non-empty "url" field in the response body, and otherwise falls
                    // back to the stored key.
                    String url = res == null ? null : res.optString("url", null);
                    emitter.onNext(TextUtils.isEmpty(url) ? key : url);
                    emitter.onComplete();
                } else {
                    // -1 stands in as the code when the SDK delivers no info object.
                    int code = info == null ? -1 : info.statusCode;
                    String message = info == null ? null : info.error;
                    emitter.onError(new NetworkThrowable(null, code, message));
                }
            }, new UploadOptions(new HashMap<>(), null, false, null, null));
        });
    }
}
