/*
 * Keeps at most one spinner Dialog. show builds a new one when none is showing, and cancel or
 * dismiss closes it and drops the reference, so the next show starts fresh.
 */
package com.melnerex.universal.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A modal loading spinner: show() puts it over the given screen, cancel() or dismiss() takes it
 * away. Showing it again while it shows does nothing.
 */
public class LoadDialogView {
    private Dialog dialog;

    public void show(Context context) {
        // A dialog that exists but was closed elsewhere is replaced by a new one.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        // Neither the back key nor an outside touch closes it; only cancel or dismiss here does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // Transparent window background, so only the spinner shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }

    public void cancel() {
        if (dialog != null) {
            // Dialog.cancel also fires any cancel listener before dismissing, unlike dismiss.
            dialog.cancel();
            dialog = null;
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
