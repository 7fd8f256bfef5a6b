/*
 * Turns a hex string into bytes and AES-decrypts them with a key built from a fixed string,
 * returning the plaintext as a String.
 */
package app.ads;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {
    /**
     * Static and reassigned on every call, so concurrent callers share these fields.
     */
    public static byte[] keyBytes;
    public static String keyText="";

    // Decrypts a hex-encoded AES ciphertext
    public static String decrypt(String encryptedCode) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        keyText= "MyActivity.class";
        keyBytes = keyText.getBytes();

        // Two hex characters form one byte: "1f" gives 31 and "ff" gives 255, which byteValue
        // turns into −1. An odd-length input drops its last character.
        int numOfBytes = encryptedCode.length() / 2;
        byte[] bytes = new byte[numOfBytes];
        for (int i = 0; i < numOfBytes; i++) {
            bytes[i] = Integer.valueOf( encryptedCode.substring(2*i, 2*i+2), 16 ).byteValue();
        }
        // AES accepts only 16-, 24- or 32-byte keys; any other length makes init throw
        // InvalidKeyException.
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        // A wrong key or corrupted input usually fails here with BadPaddingException or
        // IllegalBlockSizeException.
        byte[] encrypted = cipher.doFinal(bytes);
        // Decodes with the platform default charset.
        return new String(encrypted);
    }
}
