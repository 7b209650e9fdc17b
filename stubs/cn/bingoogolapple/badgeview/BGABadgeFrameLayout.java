// Stand-in for BGABadgeView's BGABadgeFrameLayout (cn.bingoogolapple.badgeview): a FrameLayout that
// draws a small red dot at its top-right corner while the badge is shown.
package cn.bingoogolapple.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BGABadgeFrameLayout extends FrameLayout {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mShowing;

    public BGABadgeFrameLayout(Context context) {
        this(context, null);
    }

    public BGABadgeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.RED);
        setWillNotDraw(false);
    }

    public void showCirclePointBadge() {
        mShowing = true;
        invalidate();
    }

    public void hiddenBadge() {
        mShowing = false;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mShowing) {
            float radius = 4 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() - radius, radius, radius, mPaint);
        }
    }
}
