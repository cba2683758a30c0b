/*
 * Hashes a certificate string with MD5 over its UTF-8 bytes and returns the digest as lowercase
 * hex text.
 */
package com.talvavia.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 签名相关
 */
public class EncryptUtil {

    /**
     * 由应用签名证书（字符串形式）得到签名 key：证书内容的 MD5，32 位小写十六进制
     */
    public static String getAVFormat(String certificate) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(certificate.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff keeps negative bytes positive, so -1 becomes "ff"; the 16
                // digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
