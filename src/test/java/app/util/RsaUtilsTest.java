/*
 * Checks RsaUtils key parsing and block-wise encryption. The bundled public key parses, and a
 * non-key string parses to null. Text longer than one RSA block, encrypted with the public half of
 * a freshly generated 1024-bit key, is split into 128-byte pieces that the matching private key
 * decrypts back.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.util.Base64;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class RsaUtilsTest {

    @Test
    public void encryptsInBlocksThatThePrivateKeyReadsBack() throws Exception {
        assertNotNull(RsaUtils.parsePublicKey(RsaUtils.publicKey));
        // Input that is not key material must give null rather than throw.
        assertNull(RsaUtils.parsePublicKey("not a key"));

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        PublicKey key = RsaUtils.parsePublicKey(Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));
        StringBuilder text = new StringBuilder();
        // Thirty "uid=N&" entries make text long enough to need more than one encryption block.
        for (int i = 0; i < 30; i++) {
            text.append("uid=").append(i).append('&');
        }

        byte[] encrypted = Base64.getDecoder().decode(RsaUtils.encrypt(key, text.toString()));
        // 210 bytes of text take two 117-byte blocks, each 128 bytes once encrypted.
        assertEquals(256, encrypted.length);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        // Each 128-byte block is decrypted separately because the encryptor produced independent
        // PKCS#1 blocks; one RSA doFinal cannot take 256 bytes with a 1024-bit key.
        String plain = new String(cipher.doFinal(encrypted, 0, 128)) + new String(cipher.doFinal(encrypted, 128, 128));
        assertEquals(text.toString(), plain);
    }
}
