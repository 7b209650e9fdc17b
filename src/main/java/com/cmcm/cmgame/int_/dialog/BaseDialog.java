/*
 * Abstract base for dialogs using the SDK dialog style: onCreate inflates the subclass's layout id
 * and then calls initViews, while show and dismiss catch any exception, show printing its stack
 * trace and dismiss dropping it silently.
 */
package com.cmcm.cmgame.int_.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.LayoutRes;

import com.melnerex.desktop.R;

public abstract class BaseDialog extends Dialog {
    public BaseDialog(Activity activity) {
        super(activity, R.style.cmgamesdk_dialog);
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is set first so that view lookups inside initViews can find their views.
        this.setContentView(this.getLayoutId());
        this.initViews();
    }

    protected abstract void initViews();

    @LayoutRes
    protected abstract int getLayoutId();

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
