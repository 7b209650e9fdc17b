/*
 * The interface controls a tagged float window: show or hide it, ask whether it is showing, and
 * move it.
 */
package com.melnerex.universal.floatwindow;

/**
 * A float window made by FloatWindow.with()...build(), looked up with FloatWindow.get(tag).
 */
public interface IFloatWindow {
    void show();

    void hide();

    boolean isShowing();

    /**
     * Moves the window's top-left corner to (x, y) in pixels.
     */
    void updateXY(int x, int y);
}
