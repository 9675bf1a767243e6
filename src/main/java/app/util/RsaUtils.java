/*
 * Encrypts text with an RSA public key. parsePublicKey turns a Base64 X.509 key string into a
 * PublicKey. encrypt splits the text's bytes into blocks, encrypts each with PKCS#1 padding and
 * returns the joined ciphertext as Base64. Both methods return null on failure instead of
 * throwing.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.codec.Base64Utils;

public class RsaUtils {

    public static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCfjdvoh3NpcMsmtFzM3iY0VxuA\n" +
        "ktBPX739nfYX3i796NmS4r6c02CnYdj72ss8B/7ts4stPAOul7DD+qvYlJEQBOpD\n" +
        "lJtMG5s2/wkUnmJmzGTa3dAv+4ri//X/fC0asavQD822f2pf5/M+nIFc5LYodNVo\n" +
        "RFGCd9No64fs/6tFRQIDAQAB";

    /**
     * PKCS#1 v1.5 padding uses 11 bytes, so 117 is the plaintext limit for a 128-byte modulus;
     * each block is encrypted separately.
     */
    private static final int MAX_ENCRYPT_BLOCK = 117;

    /**
     * 加密算法
     */
    public static final String ALGORITHM = "RSA";

    /**
     * 公钥加密
     *
     * @param key     密钥
     * @param content 要加密的内容
     * @return 返回base64编码
     */
    public static String encrypt(PublicKey key, String content) {
        String encrypted;
        // getBytes uses the platform default charset, so the receiver must decode non-ASCII text
        // with the same charset.
        byte[] data = content.getBytes();
        try {
            //最大加密值
            int maxEncryptBlock = MAX_ENCRYPT_BLOCK;
            //原文值
            byte[] originalData = data;
            //原文长度
            int originalDataLength = originalData.length;
            //已加密块数
            int unEncryptData = 0;
            //ByteArray输出流
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            //生成加密对象
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // doFinal resets the cipher after each call, so the same initialized instance serves
            // every block.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            int nStartPos = 0;
            while (originalDataLength - nStartPos > 0) {
                byte[] lastData = null;
                if (originalDataLength - nStartPos > maxEncryptBlock) {
                    lastData = cipher.doFinal(originalData, nStartPos, maxEncryptBlock);

                } else {
                    lastData = cipher.doFinal(originalData, nStartPos, originalDataLength - nStartPos);
                }
                out.write(lastData, 0, lastData.length);
                // Example: 300 bytes are encrypted as blocks starting at 0, 117 and 234, of sizes
                // 117, 117 and 66. The output is three ciphertext blocks, each as long as the key
                // modulus.
                nStartPos = (++unEncryptData) * maxEncryptBlock;
            }
            final byte[] cipherText = out.toByteArray();
            out.close();
            encrypted = Base64Utils.encode(cipherText);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException | IOException e) {
            // Any crypto or stream failure returns null, so callers must check for it.
            return null;
        }
        return encrypted;
    }


    /**
     * 解析公钥
     *
     * @param key Base64编码的公钥
     * @return 公钥
     */
    public static PublicKey parsePublicKey(String key) {
        KeyFactory keyFactory;

        try {
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(Base64Utils.decode(key));
            keyFactory = KeyFactory.getInstance(ALGORITHM);
            // Any exception, including bad Base64 or a key of another algorithm, yields null.
            return keyFactory.generatePublic(x509KeySpec);
        } catch (Exception e) {
            return null;
        }
    }
}
