// Stand-in for SmartRefreshLayout 1.x's (com.scwang.smartrefresh.layout) ClassicsFooter: the pull
// up / load more footer, a line of text telling the load state (texts in the static fields, as
// callers set them).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The library's ClassicsFooter also shows an arrow and a progress icon beside its text. This stub
 * is only a centred line of text, padded 20dp above and below.
 */
public class ClassicsFooter extends TextView {
    public static String REFRESH_FOOTER_PULLING = "上拉加载更多";
    public static String REFRESH_FOOTER_RELEASE = "释放立即加载";
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_FINISH = "加载完成";
    public static String REFRESH_FOOTER_FAILED = "加载失败";
    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        setText(REFRESH_FOOTER_PULLING);
    }

    /** Shows the text of the state the layout entered; noMoreData wins over every other text. */
    public void onStateChanged(RefreshState state, boolean success, boolean noMoreData) {
        if (noMoreData) {
            setText(REFRESH_FOOTER_NOTHING);
            return;
        }
        switch (state) {
            case PullUpToLoad:
                setText(REFRESH_FOOTER_PULLING);
                break;
            case ReleaseToLoad:
                setText(REFRESH_FOOTER_RELEASE);
                break;
            case Loading:
                setText(REFRESH_FOOTER_LOADING);
                break;
            case LoadFinish:
                setText(success ? REFRESH_FOOTER_FINISH : REFRESH_FOOTER_FAILED);
                break;
            default:
                break;
        }
    }
}
