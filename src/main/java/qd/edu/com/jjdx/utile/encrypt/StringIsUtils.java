package qd.edu.com.jjdx.utile.encrypt;

import java.util.regex.Pattern;

import qd.edu.com.jjdx.utile.StringUtils;

/**
 * Input checks.
 */
public class StringIsUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** Not null and not empty. */
    public static boolean check_str(String str) {
        return !StringUtils.isEmpty(str);
    }

    /** An 11-digit mainland mobile number (1, then 3-9, then nine digits). */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && MOBILE.matcher(mobiles).matches();
    }
}
