/*
 * Public-key RSA helpers: loadPublicKey turns a PEM stream into a PublicKey, and encryptData
 * encrypts bytes with it using PKCS#1 v1.5 padding. printPublicKeyInfo logs the modulus size and
 * exponent.
 */
package framework.common.rsa;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtils {
    private static final String RSA = "RSA";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * 从PEM文件读取公钥
     */
    public static PublicKey loadPublicKey(InputStream in) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            // Header and footer lines begin with dashes and are skipped; the other lines are
            // trimmed and joined into one Base64 string.
            if (!line.startsWith("-----")) {
                sb.append(line.trim());
            }
        }
        reader.close();
        byte[] buffer = Base64Utils.decode(sb.toString());
        // The decoded bytes must be an X.509 SubjectPublicKeyInfo structure, otherwise
        // generatePublic throws.
        return KeyFactory.getInstance(RSA).generatePublic(new X509EncodedKeySpec(buffer));
    }

    /**
     * 用公钥加密
     */
    public static byte[] encryptData(byte[] data, PublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // A single doFinal encrypts the whole input, so it can be at most the key size minus
            // 11 bytes, e.g. 117 bytes for a 1024-bit key. Longer input throws, and the method
            // returns null.
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void printPublicKeyInfo(PublicKey publicKey) {
        // Throws ClassCastException if the key is not an RSA key.
        RSAPublicKey rsaPublicKey = (RSAPublicKey) publicKey;
        Log.d("RSAUtils", "RSA PublicKey: " + rsaPublicKey.getModulus().bitLength() + " bits, exponent "
                + rsaPublicKey.getPublicExponent());
    }
}
