// Stand-in for an internal of YiLan, the short-video SDK (com.draralio.sdk), with only the members
// that the SDK copies in src/main/java call.
package com.draralio.sdk.gdtlib.a;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.draralio.sdk.ylad.engine.third.ThirdRequest;

/** Base of the GDT requests: keeps the GDT app id (mSecond) and finds the activity behind a context. */
public abstract class BaseAdapter extends ThirdRequest {
    protected final String mSecond;

    public BaseAdapter(String appId) {
        this.mSecond = appId;
    }

    protected Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
