/*
 * Produces the MD5 digest of a string as 32 lowercase hex characters, with a main method that
 * prints one sample.
 */
package qd.edu.com.jjdx.utile;

import java.security.MessageDigest;

/**
 * MD5加密
 */
public class MD5Utils {

    public final static String encrypt(String s) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // on different devices.
            byte[] strTemp = s.getBytes();

            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);

            byte[] md = mdTemp.digest();

            int j = md.length;

            char str[] = new char[j * 2];
            int k = 0;
            for (byte byte0 : md) {
                // The byte is sign-extended to int, but masking with 0xf after the shift keeps
                // only the high nibble, e.g. byte 0xAB gives 'a' then 'b'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            // Any failure yields null rather than an exception, so callers must handle null.
            return null;
        }
    }

    public static void main(String[] args) {
        // 原文
        String s = "123456";
        System.out.println("原文：" + s);
        // 加密
        s = encrypt(s);
        System.out.println("加密成密文：" + s);
    }
}
