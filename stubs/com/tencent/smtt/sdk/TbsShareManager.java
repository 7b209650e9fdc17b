// Stand-in for Tencent X5/TBS (com.tencent.smtt): part of the web-view replacement that hands on to
// Android's android.webkit.WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import java.io.File;

/** X5 core sharing between apps: pages run on the system WebView, so no core file is shared. */
public class TbsShareManager {
    public static File getTbsShareFile(Context context, String name) {
        return null;
    }
}
