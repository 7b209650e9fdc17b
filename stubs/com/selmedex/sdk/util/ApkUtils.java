// Stand-in for an internal of the selmedex task-wall SDK (com.selmedex.sdk), with only the members
// that the SDK copy in src/main/java (WebViewJieTuActivity) calls.
package com.selmedex.sdk.util;

import java.io.File;

public class ApkUtils {
    /** Lets the installer read a downloaded apk. */
    public static void setPermission(String path) {
        new File(path).setReadable(true, false);
    }
}
