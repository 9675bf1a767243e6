/*
 * Static helpers for building request signatures. joinParams turns a parameter map into a
 * key=value string, and digest, sign and encode turn a string into SHA-256 hex, MD5 hex or Base64.
 * They keep no state and can be chained in any order.
 */
package sdk.core.ad.util.sign;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Signing of the ad service requests: the parameters are joined into one string, which is
 * hashed and encoded.
 */
public class SignUtils {

    /**
     * Joins the parameters as key=value pairs with '&'.
     *
     * @param sort      order the keys alphabetically
     * @param urlEncode URL-encode the values
     */
    public static String joinParams(Map<String, ?> params, boolean sort, boolean urlEncode) {
        // Keys are copied, so sorting leaves the map untouched; a null map throws
        // NullPointerException. Without sorting, pairs follow the map's iteration order.
        List<String> keys = new ArrayList<>(params.keySet());
        if (sort) {
            Collections.sort(keys);
        }
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            Object value = params.get(key);
            // Null values become empty, and only values are encoded, never keys: {b="x y", a=null}
            // with both flags gives a=&b=x+y.
            String text = value == null ? "" : String.valueOf(value);
            if (urlEncode) {
                text = URLEncoder.encode(text, StandardCharsets.UTF_8);
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(text);
        }
        return sb.toString();
    }

    /** SHA-256 of the text, as lower-case hex. */
    public static String digest(String text) {
        return hex("SHA-256", text);
    }

    /** MD5 of the text, as lower-case hex. */
    public static String sign(String text) {
        return hex("MD5", text);
    }

    /** Base64 (no wrap) of the text's UTF-8 bytes. */
    public static String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String hex(String algorithm, String text) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff and formatting with %02x give two digits per byte, so 10
                // becomes 0a and -1 becomes ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Returns an empty string instead of throwing when the algorithm is unavailable.
            return "";
        }
    }
}
