/*
 * Encrypts and decrypts byte arrays with AES through one shared helper that only differs in the
 * cipher mode; the key is passed in by the caller, and a null data or key, or any cipher failure,
 * gives null instead of an exception.
 */
package com.talvavia.werewolfkill.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * http body 的加密（encrypt）与解密（decrypt），密钥由 getKey 给出。
 * 本工程中没有密钥：getKey 返回 null，此时 encrypt、decrypt 不做处理，返回 null
 * （EncRequestBody 收到 null 时保留原 body；服务器也不应返回 x-encrypted-version: 1）。
 */
public class AUtil {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static byte[] getKey() {
        return null;
    }

    public static byte[] encrypt(byte[] data, byte[] key) {
        return crypt(Cipher.ENCRYPT_MODE, data, key);
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        return crypt(Cipher.DECRYPT_MODE, data, key);
    }

    /**
     * A new Cipher is created on every call, so no cipher state is shared between calls or
     * threads.
     */
    private static byte[] crypt(int mode, byte[] data, byte[] key) {
        if (data == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
