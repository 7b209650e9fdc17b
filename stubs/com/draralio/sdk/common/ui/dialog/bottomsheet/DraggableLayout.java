// Stand-in for an internal of YiLan, the short-video SDK (com.draralio.sdk), with only the members
// that the SDK copies in src/main/java call.
package com.draralio.sdk.common.ui.dialog.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The bottom sheet's frame: open() shows it, close() hides it and tells the listener once. */
public class DraggableLayout extends FrameLayout {
    private OnCloseListener listener;
    private boolean opened;

    public DraggableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }

    public void open() {
        opened = true;
        setVisibility(VISIBLE);
        if (listener != null) listener.onOpen();
    }

    public void close() {
        if (!opened) return;
        opened = false;
        setVisibility(INVISIBLE);
        if (listener != null) listener.onClose();
    }

    public interface OnCloseListener {
        void onClose();

        void onOpen();

        void onDrag(int y, float percent, boolean isScrollUp);
    }
}
