package com.bribelor.s.br;

/**
 * Brotli compression; the methods live in the native library NativeCodec loads.
 */
public class br {

    public static native byte[] compress(byte[] data);

    public static native byte[] decompress(byte[] data);
}
