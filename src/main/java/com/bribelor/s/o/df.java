/*
 * Compresses bytes or UTF-8 text with Deflater at its fastest level and inflates them with
 * Inflater, draining each through a 1024-byte buffer. Each call owns its zlib object and ends it
 * in finally, so calls share no state.
 */
package com.bribelor.s.o;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class df {

    public static byte[] compress(String source) {
        return compress(source.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Use nowrap false for this class's compress output, which has the zlib header and checksum;
     * any bytes after the stream's end are ignored.
     */
    public static ByteArrayOutputStream uncompress(byte[] bytes,boolean nowrap) throws DataFormatException {
        ByteArrayOutputStream out = new ByteArrayOutputStream() ;

        if (null == bytes || bytes.length == 0) {
            return out;
        }

        Inflater decompressor = new Inflater(nowrap);
        try {
            decompressor.setInput(bytes);

            byte[] buf = new byte[1024];
            while (!decompressor.finished()) {
                int i = decompressor.inflate(buf);
                // Truncated input or a missing dictionary would otherwise loop forever
                if (i == 0 && (decompressor.needsInput() || decompressor.needsDictionary())) {
                    throw new DataFormatException("Incomplete compressed data");
                }
                out.write(buf, 0, i);
            }

            return out;
        } finally {
            decompressor.end();
        }
    }

    public static byte[] compress(byte[] bytes) {
        if (null == bytes || bytes.length == 0) {
            // Null or empty input yields an empty array, not a zlib stream of empty data.
            return new byte[0];
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Deflater compressor = new Deflater(Deflater.BEST_SPEED);
        try {
            compressor.setInput(bytes);
            // Without finish first, deflate would keep waiting for input and finished would never
            // turn true.
            compressor.finish();
            final byte[] buf = new byte[1024];
            while (!compressor.finished()) {
                int i = compressor.deflate(buf);
                out.write(buf, 0, i);
            }

            return out.toByteArray();
        } finally {
            compressor.end();
        }
    }
}
