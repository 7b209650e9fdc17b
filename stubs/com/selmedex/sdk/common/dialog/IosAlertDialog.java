// Stand-in for an internal of the selmedex task-wall SDK (com.selmedex.sdk), with only the members
// that the SDK copy in src/main/java (WebViewJieTuActivity) calls.
package com.selmedex.sdk.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/** A confirm dialog with a title, a message and two buttons. */
public class IosAlertDialog {
    private final AlertDialog.Builder builder;
    private View.OnClickListener positive;
    private View.OnClickListener negative;

    public IosAlertDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public IosAlertDialog builder() {
        return this;
    }

    public IosAlertDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public IosAlertDialog setMsg(String msg) {
        builder.setMessage(msg);
        return this;
    }

    public IosAlertDialog setCanceledOnTouchOutside(boolean cancel) {
        builder.setCancelable(cancel);
        return this;
    }

    public IosAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        builder.setPositiveButton(text, (dialog, which) -> listener.onClick(null));
        return this;
    }

    public IosAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        builder.setNegativeButton(text, (dialog, which) -> listener.onClick(null));
        return this;
    }

    public void show() {
        builder.show();
    }
}
