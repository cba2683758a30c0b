/*
 * Wraps bytes or text in gzip format through GZIPOutputStream and reads it back with
 * GZIPInputStream, using in-memory streams throughout. Text is encoded as ISO-8859-1 before
 * compressing, one byte per character.
 */
package com.bribelor.s.o;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class gz {

    public static byte[] compress(String source) throws IOException {
        if (TextUtils.isEmpty(source)) {
            return new byte[0];
        }

        return compress(source.getBytes(StandardCharsets.ISO_8859_1));
    }

    public static ByteArrayOutputStream uncompress(byte[] bytes) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream() ;

        if (null == bytes || bytes.length == 0) {
            return out;
        }

        ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        GZIPInputStream ginzip = new GZIPInputStream(in);
        try {
            byte[] buf = new byte[1024];
            int offset;
            // The loop stops when read returns -1 at the end of the data; corrupt or truncated
            // input throws IOException from read or from the constructor.
            while ((offset = ginzip.read(buf)) >= 0) {
                out.write(buf, 0, offset);
            }
        } finally {
            ginzip.close();
        }

        return out;
    }

    public static byte[] compress(byte[] bytes) throws IOException {
        if (null == bytes || bytes.length == 0) {
            return new byte[0];
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gout = new GZIPOutputStream(out);
        gout.write(bytes);
        // close writes the remaining deflate output and the gzip trailer, so the array is read
        // only afterwards.
        gout.close();

        return out.toByteArray();
    }
}
