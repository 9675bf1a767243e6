/*
 * The basic encoder adds no line breaks. The MIME decoder skips characters outside the Base64
 * alphabet, such as line breaks, instead of failing.
 */
package app.codec;

import java.util.Base64;

/**
 * Base64 for keys and cipher text (RsaUtils): encode gives one line without breaks; decode also
 * takes PEM-style text with line breaks.
 */
public final class Base64Utils {

    private Base64Utils() {
    }

    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String text) {
        return Base64.getMimeDecoder().decode(text);
    }
}
