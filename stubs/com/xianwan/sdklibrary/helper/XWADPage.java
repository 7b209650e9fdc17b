// Stand-in for the XianWan task-wall SDK (com.xianwan.sdklibrary): its service is not reached; the
// page it opens is an empty screen under its title bar.
package com.xianwan.sdklibrary.helper;

import standin.StandIns;
import standin.TitledPageActivity;

public class XWADPage {
    /** Opens the page; an SDK not yet initialised (no app context) opens nothing. */
    public static void jumpToAD(XWADPageConfig config) {
        if (!XWAdSdk.isInitialized() || StandIns.appContext() == null) return;
        TitledPageActivity.open(StandIns.appContext(), config.getTitle(), config.getBarColor(), config.getTitleColor());
    }
}
