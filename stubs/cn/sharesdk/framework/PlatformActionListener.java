// Stand-in for ShareSDK (cn.sharesdk; obfuscated names as the app calls them): sign-in and share
// services are not reached; an authorisation completes through the listener with a user id kept on
// this device and a token made for it, and a share reports completion.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable error);

    void onCancel(Platform platform, int action);
}
