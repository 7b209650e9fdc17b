// Stand-in for SmartRefreshLayout 1.x's (com.scwang.smartrefresh.layout) ClassicsHeader: the pull
// down header, a line of text telling the refresh state (texts in the static fields, as callers
// set them).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The library's ClassicsHeader also shows an arrow, a progress icon and the last update time. This
 * stub is only a centred line of text, padded 20dp above and below.
 */
public class ClassicsHeader extends TextView {
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_FAILED = "刷新失败";

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        setText(REFRESH_HEADER_PULLING);
    }

    /** Shows the text of the state the layout entered; success tells a finished refresh apart from a failed one. */
    public void onStateChanged(RefreshState state, boolean success) {
        switch (state) {
            case PullDownToRefresh:
                setText(REFRESH_HEADER_PULLING);
                break;
            case ReleaseToRefresh:
                setText(REFRESH_HEADER_RELEASE);
                break;
            case Refreshing:
                setText(REFRESH_HEADER_REFRESHING);
                break;
            case RefreshFinish:
                setText(success ? REFRESH_HEADER_FINISH : REFRESH_HEADER_FAILED);
                break;
            default:
                break;
        }
    }
}
