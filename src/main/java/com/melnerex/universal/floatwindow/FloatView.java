/*
 * The class holds one view together with the WindowManager.LayoutParams that place it. attach adds
 * the view to a WindowManager, taken from the activity or from the application context. updateXY
 * changes the stored position and applies it right away if the view is attached. detach removes
 * the view, and isAttached reports whether the view is currently added.
 */
package com.melnerex.universal.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * The view of a float window and its place: a window of its own on top of the resumed activity
 * (or, shown on the desktop, an overlay window of the application).
 */
public class FloatView {
    private final View mView;
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private WindowManager mWindowManager;

    FloatView(View view, int x, int y, boolean desktopShow) {
        mView = view;
        mParams.format = PixelFormat.RGBA_8888;
        // The window never takes key focus, and touches outside its bounds go to the windows
        // behind it.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // With START and TOP gravity, x and y are pixel offsets of the window's top-left corner
        // from the screen's top-left.
        mParams.gravity = Gravity.START | Gravity.TOP;
        mParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mParams.x = x;
        mParams.y = y;
        if (desktopShow) {
            // An overlay window outlives activities. From API 26 it must use
            // TYPE_APPLICATION_OVERLAY, and before that TYPE_PHONE; adding either requires the
            // overlay permission.
            mParams.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            // An application window is added through the activity's WindowManager, so it belongs
            // to that activity's window.
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        }
    }

    public View getView() {
        return mView;
    }

    public int getX() {
        return mParams.x;
    }

    public int getY() {
        return mParams.y;
    }

    void updateXY(int x, int y) {
        // The position is stored even while detached, so the next attach puts the window where it
        // was last moved.
        mParams.x = x;
        mParams.y = y;
        if (mWindowManager != null) {
            mWindowManager.updateViewLayout(mView, mParams);
        }
    }

    boolean isAttached() {
        return mWindowManager != null;
    }

    /**
     * Adds the view to the given activity's window, or to the application's when it is null.
     */
    void attach(Activity activity, Context application) {
        // Detaching first avoids adding the same view twice, which WindowManager rejects, when the
        // window moves from one activity to another.
        detach();
        Context context = activity != null ? activity : application;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.addView(mView, mParams);
    }

    void detach() {
        if (mWindowManager != null) {
            // The view is removed synchronously, so it can be added again at once to the next
            // activity.
            mWindowManager.removeViewImmediate(mView);
            mWindowManager = null;
        }
    }
}
