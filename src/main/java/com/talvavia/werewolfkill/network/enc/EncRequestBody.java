package com.talvavia.werewolfkill.network.enc;

import com.talvavia.werewolfkill.util.AUtil;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;

/**
 * Wraps a request body and sends the result of AUtil.encrypt over the wrapped bytes. The content type is
 * always reported as form-urlencoded, whatever the wrapped body declares.
 */
public class EncRequestBody extends RequestBody {

    private static final MediaType CONTENT_TYPE = MediaType.parse("application/x-www-form-urlencoded");

    private final RequestBody body;

    private final Buffer buffer = new Buffer();

    public EncRequestBody(RequestBody body) {
        this.body = body;
        buffer.clear();
    }


    private void encryptBody() throws IOException {
        // A non-empty buffer means the step already ran. This lets contentLength and writeTo share
        // one result, so the reported length matches the bytes written.
        if (buffer.size() > 0) return;

        body.writeTo(buffer);
        byte[] encryptedData = AUtil.encrypt(buffer.snapshot().toByteArray(), AUtil.getKey());
        if (encryptedData != null) {
            buffer.clear();
            buffer.write(encryptedData);
        }
    }

    @Override
    public long contentLength() throws IOException {

        encryptBody();
        return buffer.size();
    }

    @Override
    public MediaType contentType() {
        return CONTENT_TYPE;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        encryptBody();
        // Writing drains the buffer, so a later writeTo call repeats the step from the wrapped
        // body.
        sink.write(buffer, buffer.size());
    }

}
