// Stand-in for ShareSDK (cn.sharesdk; obfuscated names as the app calls them): sign-in and share
// services are not reached; an authorisation completes through the listener with a user id kept on
// this device and a token made for it, and a share reports completion.
package cn.sharesdk.framework;

import java.util.HashMap;

/** What a platform knows of the signed-in user: "userID" and "token". */
public class PlatformDb {
    private final HashMap<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String getUserId() {
        return values.get("userID");
    }

    public String getToken() {
        return values.get("token");
    }

    void removeAccount() {
        values.clear();
    }
}
