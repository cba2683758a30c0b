package com.talvavia.werewolfkill.network.enc;

import androidx.annotation.NonNull;

import com.talvavia.werewolfkill.network.zip.HttpZipUtil;
import com.talvavia.werewolfkill.util.AUtil;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

/**
 * Rewrites every response body. The AUtil.decrypt step runs first, only for version "1". Decompression
 * follows when HttpZipUtil finds its header; otherwise the bytes are read as plain text.
 */
public class WPDecryptInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        String url = response.request().url().toString();
        Headers headers = response.headers();

        try {
            byte[] bodyBytes = response.body().bytes();
            // A missing header defaults to "0", so only an explicit "1" triggers the step.
            String isEnc = response.header("x-encrypted-version", "0");
            if ("1".equals(isEnc)) {
                bodyBytes = AUtil.decrypt(bodyBytes, AUtil.getKey());
            }

            String body;
            // Runs after the AUtil.decrypt step, so decompression always sees the bytes that step
            // produced.
            if (HttpZipUtil.hasCaHeader(headers)) {
                body = HttpZipUtil.decompress(headers, bodyBytes, "okhttp", url);
            } else {
                HttpZipUtil.logError(url + " Okhttp(不压缩)");
                // Decoded with the platform default charset.
                body = new String(bodyBytes);
            }

            // A new body is needed because bytes() consumed the original. The original content
            // type is carried over.
            ResponseBody responseBody = ResponseBody.create(body, response.body().contentType());
            return response = response.newBuilder().body(responseBody).build();
        }  catch (Exception e) {
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
    }
}
