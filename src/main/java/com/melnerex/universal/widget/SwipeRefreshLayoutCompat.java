/*
 * Stops this pull-to-refresh layout from taking mostly sideways drags. Once a gesture moves
 * sideways past a fixed distance and further sideways than vertically, it is no longer intercepted
 * until the gesture ends.
 */
package com.melnerex.universal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshLayoutCompat extends SwipeRefreshLayout {
    /**
     * Fixed at 50 pixels, not read from the system's touch slop.
     */
    private int mTouchSlop;
    private float mStartY;
    private float mStartX;
    private boolean mDragger;

    public SwipeRefreshLayoutCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = 50;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getY();
                mStartX = ev.getX();
                mDragger = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the gesture is judged sideways, later moves skip the check and stay
                // uncaught.
                if (mDragger) {
                    return false;
                }

                float endY = ev.getY();
                float endX = ev.getX();
                // Distances are measured from the down point: from (100,100) to (170,120) gives 70
                // across and 20 down, so it is not intercepted; to (130,200) gives 30 across,
                // below 50, so super decides.
                float distanceX = Math.abs(endX - mStartX);
                float distanceY = Math.abs(endY - mStartY);
                // a mostly horizontal drag is left to the children
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mDragger = true;
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
