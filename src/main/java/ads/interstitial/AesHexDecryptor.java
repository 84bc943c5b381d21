/*
 * Turns a hex string into bytes, decrypts them with AES under a key built from a fixed string, and
 * returns the plaintext decoded with the platform's default charset. Each call rewrites the shared
 * static key fields before using them.
 */
package ads.interstitial;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesHexDecryptor {
    public static byte[] keyBytes;
    public static String keyString = "";

    public static String decryptHex(String value) throws NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        keyString = "PLACEHOLDER_KEY_";
        keyBytes = "PLACEHOLDER_KEY_".getBytes();
        // Two hex digits make one byte, so "0aff" gives {10, -1}. An odd trailing digit is
        // dropped, and a non-hex pair throws NumberFormatException.
        byte[] encrypted = new byte[value.length() / 2];
        for (int i = 0; i < encrypted.length; i++) {
            int offset = i * 2;
            encrypted[i] = Integer.valueOf(value.substring(offset, offset + 2), 16).byteValue();
        }
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
        Cipher instance = Cipher.getInstance("AES");
        instance.init(Cipher.DECRYPT_MODE, secretKeySpec);
        return new String(instance.doFinal(encrypted));
    }
}
