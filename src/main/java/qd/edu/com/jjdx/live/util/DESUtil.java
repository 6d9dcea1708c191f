/*
 * Encrypts and decrypts strings with single DES in ECB mode with PKCS5 padding and carries the
 * ciphertext as Base64 text. encrypt and decrypt take an explicit key, while the Str variants use
 * the class key. The UrlEncoder pair adds a Base64 layer around the plaintext before encryption
 * and strips it after decryption. Failures inside encrypt and decrypt return null instead of
 * throwing.
 */
package qd.edu.com.jjdx.live.util;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import qd.edu.com.jjdx.pay.alipay.Base64;

/**
 * DES加密工具类
 */
public class DESUtil {
    // 加密Key
    private final static String PASSWORDD = "CHANGEME";

    /**
     * 加密数据
     */
    public static String encrypt(String data, String passwordd) {
        try {
            byte[] plaintext_bytes = data.getBytes("UTF-8");
            SecureRandom sr = new SecureRandom();
            // DESKeySpec reads the first 8 bytes of the key in the default charset; a key shorter
            // than 8 bytes throws, which lands in the catch and yields null.
            DESKeySpec dks_spec = new DESKeySpec(passwordd.getBytes());
            SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
            SecretKey key = skf.generateSecret(dks_spec);


            // PKCS5 padding always adds at least one byte and rounds up to a multiple of 8: 5
            // plaintext bytes give 8 ciphertext bytes, and 8 give 16.
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");

            c.init(Cipher.ENCRYPT_MODE, key, sr);
            // Calculate the ciphertext for the plaintext with the key
            byte[] ciphertext_bytes = c.doFinal(plaintext_bytes);
            // Base64-encode the ciphertext
            return new String(Base64.encode(ciphertext_bytes));
        } catch (Exception e) {
            // Any failure here, including a null data or key, is printed and turned into a null
            // return.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解密数据
     */
    public static String decrypt(String data, String passwordd) {
        try {

            byte[] ciphertext_bytes = Base64.decode(data);
            SecureRandom sr = new SecureRandom();
            DESKeySpec dks_spec = new DESKeySpec(passwordd.getBytes());
            SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
            SecretKey key = skf.generateSecret(dks_spec);
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");


            c.init(Cipher.DECRYPT_MODE, key, sr);

            // Ciphertext whose length is not a multiple of 8, or whose padding does not check out
            // under the key, makes doFinal throw, so the result is null.
            return new String(c.doFinal(ciphertext_bytes), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String encryptStr(String data) {
        return encrypt(data,PASSWORDD);
    }

    public static String decryptStr(String data) {
        return decrypt(data,PASSWORDD);
    }

    public static String encryptStrUrlEncoder(String data) {
        // The input is Base64-encoded first, so the text DES encrypts is plain ASCII; a null data
        // throws here, outside the try in encrypt.
        return encryptStr(Base64.encode(data.getBytes()));
    }

    public static String decryptStrUrlEncoder(String data) {
        String decrypted = decryptStr(data);
        // A failed decryption stops here rather than passing null to Base64.decode.
        if (decrypted == null) {
            return null;
        }
        byte[] outs = Base64.decode(decrypted);
        String ret = null;

        try {
            // The decoded bytes are read as UTF-8, while encryptStrUrlEncoder takes bytes in the
            // platform default charset, so non-ASCII text survives the round trip only when that
            // default is UTF-8.
            ret = new String(outs, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return ret;
    }


    public static String Decrypt(String data) {
        return decryptStrUrlEncoder(data);
    }

    public static void main(String[] args) {
        // Runs a round trip through the UrlEncoder pair; when both steps succeed, the second
        // printed line equals the input.
        String res = encryptStrUrlEncoder("http://video.example/vod/sample_sd.flv");
        System.out.println("加密结果："+res);
        res = decryptStrUrlEncoder(res);
        System.out.println("解密结果："+res);


    }
}
