// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK. A test or a run supplies the account a
// platform's sign-in answers with through setSignInUser (null: the sign-in fails).
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, PlatformDb> users = new HashMap<>();

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    public static synchronized void setSignInUser(String platformName, PlatformDb user) {
        users.put(platformName, user);
    }

    static synchronized PlatformDb signInUser(String platformName) {
        return users.get(platformName);
    }
}
