// Stand-in for Pangle/CSJ (com.bytedance.sdk.openadsdk), the ad SDK: no ad service is reached; each
// request is answered on the main thread with plain placeholder ads (solid views) whose listeners
// run as for a successful load and show.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of an app's own dislike dialog for template ads: shows the subclass's layout, with its
 * layout parameters when it gives any. The subclass fills its TTDislikeListView itself.
 */
public abstract class TTDislikeDialogAbstract extends Dialog {
    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }

    public TTDislikeDialogAbstract(Context context, int theme) {
        super(context, theme);
    }

    public abstract int getLayoutId();

    public abstract int[] getTTDislikeListViewIds();

    public abstract ViewGroup.LayoutParams getLayoutParams();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            setContentView(content, params);
        } else {
            setContentView(content);
        }
    }
}
