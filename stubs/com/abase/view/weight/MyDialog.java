// Stand-in for the ABase library's (com.abase) MyDialog: a Dialog in the given theme that shows
// the view handed to setView.
package com.abase.view.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.StyleRes;

public class MyDialog extends Dialog {
    public MyDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public void setView(View view) {
        setContentView(view);
    }
}
