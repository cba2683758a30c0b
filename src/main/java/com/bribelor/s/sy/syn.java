/*
 * Declares, beside throw_error, methods implemented in native code through JNI, most of them in
 * three overloads taking Java objects with offsets, ByteBuffers with offsets, or raw long
 * addresses with sizes. Calling any native method before a library registering it is loaded throws
 * UnsatisfiedLinkError.
 */
package com.bribelor.s.sy;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Locale;

public class syn {

    public syn() {

    }

    public void throw_error(int err) throws IOException {
        // The message joins the text syec returns for the code with the code in parentheses, so
        // code 3 gives that text followed by (3); %d uses the default locale's digits.
        throw new IOException(String.format(Locale.getDefault(), "%s(%d)", syec.getErrorMessage(err), err));
    }

    public native int rawCompress(Object src, int offset, int length, Object dest, int off) throws IOException;
    public native int rawCompress(ByteBuffer source, int offset, int length, ByteBuffer dst, int off) throws IOException;
    public native long rawCompress(long srcAddr, long srcSize, long dstAddr) throws IOException;
    public native int rawUncompress(Object src, int offset, int length, Object dst, int off) throws IOException;
    public native int rawUncompress(ByteBuffer src, int offset, int length, ByteBuffer dst, int off) throws IOException;
    public native long rawUncompress(long srcAddr, long srcSize, long dstAddr) throws IOException;

    public native int maxCompressedLength(int length);
    public native int uncompressedLength(Object input, int offset, int length) throws IOException;
    public native int uncompressedLength(ByteBuffer input, int offset, int length) throws IOException;
    public native long uncompressedLength(long inputAddr, long inputSize) throws IOException;
    public native void arrayCopy(Object input, int inputOffset, int length, Object output, int outputOffset) throws IOException;
    public native boolean isValidCompressedBuffer(Object input, int offset, int length) throws IOException;
    public native boolean isValidCompressedBuffer(ByteBuffer input, int offset, int length) throws IOException;
    public native boolean isValidCompressedBuffer(long inputAddr, long inputSize, long dummy) throws IOException;
    public native String nativeLibraryVersion();
}
