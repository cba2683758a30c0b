/*
 * Adds shared parameters to POST requests whose body is a form or is empty, and leaves every other
 * request untouched. intercept copies the existing form fields into a new builder and records
 * their names. It then appends uid, sid, device_id, version and platform through addIfAbsent, and
 * the rebuilt form becomes the request body.
 */
package com.talvavia.werewolfkill.network;

import androidx.annotation.NonNull;

import com.talvavia.lib.baseutil.PkgUtil;
import com.talvavia.network.base.INetWorkConfig;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.provider.SidProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.PrivacyInfoUtil;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 给每个表单请求带上公共参数，让服务器知道是谁在请求：
 * uid、sid（登录会话）、device_id、version、platform。接口自己已经带了的同名参数不覆盖。
 */
public class WKHttpRequestInterceptor implements Interceptor {

    /**
     * 服务器（config.host()）由 WKNetWorkApi 的 baseUrl 决定，这里的参数与服务器无关
     */
    public WKHttpRequestInterceptor(INetWorkConfig config) {
    }

    @NonNull
    @Override
    public okhttp3.Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        // 只处理 POST 表单，以及没有参数的 POST（空 body）
        if (!"POST".equals(request.method())
                || (body != null && !(body instanceof FormBody) && body.contentLength() != 0)) {
            // This path is taken for non-POST requests and for POST bodies that are neither a form
            // nor empty. A body of unknown length reports -1, which is not 0, so it also passes
            // through unchanged.
            return chain.proceed(request);
        }

        FormBody.Builder builder = new FormBody.Builder();
        Set<String> names = new HashSet<>();
        if (body instanceof FormBody) {
            FormBody formBody = (FormBody) body;
            for (int i = 0; i < formBody.size(); i++) {
                // Encoded names and values are copied as they are, so nothing is re-encoded. The
                // decoded name goes into the set to match the plain names checked by addIfAbsent.
                builder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                names.add(formBody.name(i));
            }
        }
        addIfAbsent(builder, names, "uid", String.valueOf(UserInfoProvider.getInstance().getUid()));
        addIfAbsent(builder, names, "sid", SidProvider.getInstance().getValue());
        addIfAbsent(builder, names, "device_id", PrivacyInfoUtil.getDeviceId());
        addIfAbsent(builder, names, "version", PkgUtil.getVersionName(WKApplication.getInstance()));
        addIfAbsent(builder, names, "platform", "android");

        // post replaces the body. An empty original body becomes a form holding only the shared
        // fields whose values are not null.
        return chain.proceed(request.newBuilder().post(builder.build()).build());
    }

    private static void addIfAbsent(FormBody.Builder builder, Set<String> names, String name, String value) {
        if (value == null || names.contains(name)) {
            return;
        }
        builder.add(name, value);
    }
}
