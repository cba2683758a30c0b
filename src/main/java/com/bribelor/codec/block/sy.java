package com.bribelor.codec.block;

import com.bribelor.s.sy.syn;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Block (snappy) compression over the native methods of syn; the library holding them is loaded by
 * NativeCodec.
 */
public class sy {

    private static final syn impl = new syn();

    /**
     * Encodes as UTF-8; decode the uncompressed bytes the same way.
     */
    public static byte[] compress(String source) throws IOException {
        return compress(source.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] compress(byte[] bytes) throws IOException {
        byte[] buf = new byte[impl.maxCompressedLength(bytes.length)];
        int compressedLength = impl.rawCompress(bytes, 0, bytes.length, buf, 0);
        return Arrays.copyOf(buf, compressedLength);
    }

    public static byte[] uncompress(byte[] bytes) throws IOException {
        byte[] out = new byte[impl.uncompressedLength(bytes, 0, bytes.length)];
        impl.rawUncompress(bytes, 0, bytes.length, out, 0);
        return out;
    }
}
