// Stand-in for the selmedex task-wall SDK's public API (com.selmedex.sdk.category.gaoead, common.*):
// its service is not reached; the page it opens is an empty screen under its title bar.
package com.selmedex.sdk.common.listener;

import com.selmedex.sdk.common.bean.SmallCodeBean;

/** Listener for the task wall's results: a share or mini-program jump its page asks for. */
public interface GaoEListener {
    void onSuccess(SmallCodeBean bean);
}
