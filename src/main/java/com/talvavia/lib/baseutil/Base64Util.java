package com.talvavia.lib.baseutil;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 helpers.
 */
public class Base64Util {

    /**
     * Encodes the UTF-8 bytes of text (standard alphabet, no line breaks) and returns them as a
     * quoted script string literal, ready to be placed in evaluated script code such as
     * "f(" + base64Encode(json) + ")". The Base64 alphabet needs no escaping inside the quotes.
     */
    public static String base64Encode(String text) {
        String encoded = Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        return "\"" + encoded + "\"";
    }
}
