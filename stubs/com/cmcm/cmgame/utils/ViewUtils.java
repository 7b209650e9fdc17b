// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.utils;

import android.graphics.Rect;
import android.view.View;

/** Whether a view is on screen, and how much of it. */
public class ViewUtils {
    public static boolean isShown(View view) {
        return view != null && view.isShown();
    }

    public static boolean isVisibleOnScreen(View view) {
        return isShown(view) && view.getLocalVisibleRect(new Rect());
    }

    public static boolean isVisible(View view) {
        return isVisible(view, 0f);
    }

    /** At least ratio of the view's area is on screen (any part of it for 0). */
    public static boolean isVisible(View view, float ratio) {
        Rect rect = new Rect();
        if (!isShown(view) || !view.getLocalVisibleRect(rect)) return false;
        long area = (long) view.getWidth() * view.getHeight();
        return area > 0 && (long) rect.width() * rect.height() >= area * ratio;
    }

    public static boolean isVisibleRatio(View view, float ratio) {
        return isVisible(view, ratio);
    }

    public static boolean isVisibleInRatio(View view, float ratio) {
        return isVisible(view, ratio);
    }
}
