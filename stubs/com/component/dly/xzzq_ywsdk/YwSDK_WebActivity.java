// Stand-in for the YwSDK task-wall SDK (com.component.dly.xzzq_ywsdk): its service is not reached;
// the page it opens is an empty screen under its title bar.
package com.component.dly.xzzq_ywsdk;

import android.app.Activity;

import standin.TitledPageActivity;

/** The task-wall web page. */
public class YwSDK_WebActivity {
    public static void open(Activity activity) {
        TitledPageActivity.open(activity, "YwSDK", null, null);
    }
}
