// Stand-in for an internal of the selmedex task-wall SDK (com.selmedex.sdk), with only the members
// that the SDK copy in src/main/java (WebViewJieTuActivity) calls.
package com.selmedex.sdk.common.help;

import com.selmedex.sdk.common.bean.InitBean;

/** The task wall page and its presenter. */
public interface GaoEContract {
    interface View {
        void getNewData();

        void showInit(InitBean initBean);
    }

    interface Presenter {
        void init(String appKey, String userId, String adType, int platform, String oaid);
    }
}
