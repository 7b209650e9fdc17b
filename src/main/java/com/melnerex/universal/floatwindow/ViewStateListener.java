/*
 * Callbacks a floating window reports when it comes to rest after a drag, shows, hides or is
 * dismissed.
 */
package com.melnerex.universal.floatwindow;

public interface ViewStateListener {
    /**
     * The window has come to rest after a drag (and its slide to the edge).
     */
    void onMoveAnimEnd(FloatView floatView);

    void onShow();

    void onHide();

    void onDismiss();
}
