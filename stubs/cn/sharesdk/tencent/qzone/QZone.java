// Stand-in for ShareSDK (cn.sharesdk; obfuscated names as the app calls them): sign-in and share
// services are not reached; an authorisation completes through the listener with a user id kept on
// this device and a token made for it, and a share reports completion.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
