package qd.edu.com.jjdx.utile.encrypt;

import qd.edu.com.jjdx.live.util.DESUtil;

/**
 * Encrypts a value for sending, with the app's DES key (DESUtil).
 */
public class DESMD5Utils {
    public static String encrypt(String data) {
        return DESUtil.encryptStr(data);
    }
}
