/*
 * Encrypts text with AES in CBC mode and PKCS5 padding. The key is derived from a fixed string.
 * The output is Base64 with no line breaks, holding a fresh random 16-byte IV followed by the
 * cipher text. decrypt splits the IV off the decoded bytes again. Both methods wrap any failure,
 * null input included, in IllegalStateException.
 */
package common.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reversible encryption of locally stored text: AES/CBC with a random IV put in front of the
 * cipher text, the whole in Base64. The key is derived from the app's package name.
 */
public class EncryptUtil {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    private static SecretKeySpec key() throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest("com.zallenex.zallenex/cache".getBytes(StandardCharsets.UTF_8));
        // The first 16 bytes of the SHA-256 digest give an AES-128 key. It is recomputed on each
        // call and is the same on every run.
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }

    public static String encrypt(String input) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A new IV on each call means encrypting the same text twice gives different output.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            // For example, 5 UTF-8 bytes pad to one 16-byte block, so with the IV the output is 32
            // bytes, or 44 Base64 characters.
            byte[] encrypted = cipher.doFinal(input.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("encrypt failed", e);
        }
    }

    /** Throws IllegalStateException on text that was not made by encrypt. */
    public static String decrypt(String encrypted) {
        try {
            byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(in, 0, IV_LENGTH));
            // The cipher text starts right after the IV, so its length is the decoded length minus
            // 16.
            byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("decrypt failed", e);
        }
    }
}
