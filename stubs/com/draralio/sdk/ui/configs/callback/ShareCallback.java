// Stand-in for the YiLan short-video SDK's public API (com.draralio.sdk.ui, data): its content
// service is not reached, so its feeds are empty.
package com.draralio.sdk.ui.configs.callback;

import android.content.Context;

/** A video the user asks to share. */
public interface ShareCallback {
    void onShare(Context context, Object info);
}
