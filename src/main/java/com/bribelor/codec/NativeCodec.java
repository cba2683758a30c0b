/*
 * Static entry points that pass byte and string compression calls on to the br, df, gz and sy
 * helpers, plus three native methods served by a library loaded when the class initializes.
 * Several entry points differ only in the form of the decompressed result they return: text,
 * bytes, or the stream itself.
 */
package com.bribelor.codec;

import com.bribelor.s.br.br;
import com.bribelor.s.o.df;
import com.bribelor.s.o.gz;
import com.bribelor.codec.block.sy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;

public class NativeCodec {
    private static final String[] parts = new String[]{
            "H", "m", "a", "c", "S", "H", "A", "1"
    };

    static {
        // Runs once at class initialization; if the library cannot be loaded the error propagates
        // and the class stays unusable, so every later use of it fails.
        System.loadLibrary("hw-s");
    }

    /**
     * Has no body; calling it only triggers class initialization, which loads the native library
     * ahead of the first native call.
     */
    public static void init() {
    }

    public static String joinParts() {
        final StringBuilder builder = new StringBuilder();
        // Appends the fragments in array order with no separator.
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static byte[] brCps(byte[] data) {
        return br.compress(data);
    }

    public static byte[] bruCps(byte[] data) {
        return br.decompress(data);
    }

    public static byte[] dfCps(final String input) {
        return df.compress(input);
    }

    public static String dfuCps(final byte[] compressed) throws DataFormatException {
        return df.uncompress(compressed, false).toString();
    }

    public static byte[] dfuCpsServer(final byte[] compressed) throws DataFormatException {
        return df.uncompress(compressed, true).toByteArray();
    }

    public static byte[] gCps(final String input) throws IOException {
        return gz.compress(input);
    }

    public static String guCps(final byte[] compressed) throws IOException {
        // toString decodes the buffered bytes with the platform default charset.
        return gz.uncompress(compressed).toString();
    }

    public static byte[] guCps2(final byte[] compressed) throws IOException {
        return gz.uncompress(compressed).toByteArray();
    }

    public static ByteArrayOutputStream guCps3(final byte[] compressed) throws IOException {
        return gz.uncompress(compressed);
    }

    public static native String c(String input);

    public static native byte[] a(byte[] input);

    public static native byte[] b(byte[] input);

    public static byte[] sCps(final String input) throws IOException {
        return sy.compress(input);
    }

    public static byte[] suCps(final byte[] compressed) throws IOException {
        return sy.uncompress(compressed);
    }

    public static byte[] gCps(byte[] input) throws IOException {
        return gz.compress(input);
    }

    public static byte[] dfCps(byte[] input) {
        return df.compress(input);
    }
}
