// Stand-in for PagerBottomTabStrip's (me.majiajie.pagerbottomtabstrip) BaseTabItem: one tab of the
// bottom bar; the tab shows whether it is checked and its message number.
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseTabItem extends FrameLayout {
    public BaseTabItem(Context context) {
        this(context, null);
    }

    public BaseTabItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The tab becomes the selected one (true) or stops being it (false). */
    public abstract void setChecked(boolean checked);

    /** number &lt;= 0 hides the message number. */
    public abstract void setMessageNumber(int number);
}
