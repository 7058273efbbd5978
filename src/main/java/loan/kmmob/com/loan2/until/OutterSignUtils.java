/*
 * Computes a SHA-1 digest of text with the JDK's MessageDigest and returns it as hex.
 */
package loan.kmmob.com.loan2.until;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs the carrier SDK's requests.
 */
public class OutterSignUtils {

    /** The lowercase hex SHA-1 of the string's UTF-8 bytes. */
    public static String getSha1(Context context, String str) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(str.getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps leading zeros, so each of the 20 digest bytes gives two characters
                // and the result is always 40 long.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must offer SHA-1, so this is not expected.
            throw new IllegalStateException(e);
        }
    }
}
