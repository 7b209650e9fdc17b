// Stand-in for an internal of the selmedex task-wall SDK (com.selmedex.sdk), with only the members
// that the SDK copy in src/main/java (WebViewJieTuActivity) calls.
package com.selmedex.sdk.common.dialog;

import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

/** A list of choices; the listener gets the tapped one's position. */
public class BottomListAlertDialog {
    private final AlertDialog dialog;
    private MyListener listener;

    public BottomListAlertDialog(Context context, List<String> items) {
        dialog = new AlertDialog.Builder(context)
                .setItems(items.toArray(new String[0]), (d, which) -> {
                    if (listener != null) listener.onClick(which);
                })
                .create();
    }

    public BottomListAlertDialog builder() {
        return this;
    }

    public void setMyListener(MyListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface MyListener {
        void onClick(int position);
    }
}
