/*
 * Checks AesHexDecryptor.decryptHex against a value encrypted here with the JCE "AES" cipher and
 * the same key, and checks that it rejects non-hex text.
 */
package ads.interstitial;

import static org.junit.Assert.assertEquals;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class AesHexDecryptorTest {
    @Test
    public void decryptsHexOfTextEncryptedWithItsKey() throws Exception {
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("PLACEHOLDER_KEY_".getBytes(), "AES"));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal("http://127.0.0.1/".getBytes())) {
            // Two lowercase digits per byte, negative bytes included; for example, byte -1 becomes
            // "ff".
            hex.append(String.format("%02x", b));
        }
        assertEquals("http://127.0.0.1/", AesHexDecryptor.decryptHex(hex.toString()));
    }

    @Test(expected = NumberFormatException.class)
    public void nonHexInputThrows() throws Exception {
        // Expects the NumberFormatException to reach the caller.
        AesHexDecryptor.decryptHex("zz00");
    }
}
