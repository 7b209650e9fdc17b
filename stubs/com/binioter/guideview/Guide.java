// Stand-in for GuideView's (com.binioter.guideview) Guide: a dark mask over the activity with a
// hole around the target view and the components placed beside it; a tap on the mask dismisses it.
package com.binioter.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class Guide {
    private final GuideBuilder mBuilder;
    private boolean mShouldCheckLocInWindow = true;
    private MaskView mMask;

    Guide(GuideBuilder builder) {
        mBuilder = builder;
    }

    /** true: the target is found by its place in the window (not on the screen). */
    public void setShouldCheckLocInWindow(boolean set) {
        mShouldCheckLocInWindow = set;
    }

    /** Shows the guide over the activity's window; nothing happens without an activity or a target. */
    public void show(@Nullable Activity activity) {
        if (activity == null || mBuilder.targetView == null || mMask != null) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] target = new int[2];
        int[] origin = new int[2];
        if (mShouldCheckLocInWindow) {
            mBuilder.targetView.getLocationInWindow(target);
            decor.getLocationInWindow(origin);
        } else {
            mBuilder.targetView.getLocationOnScreen(target);
            decor.getLocationOnScreen(origin);
        }
        RectF rect = new RectF(target[0] - origin[0], target[1] - origin[1],
                target[0] - origin[0] + mBuilder.targetView.getWidth(),
                target[1] - origin[1] + mBuilder.targetView.getHeight());
        mMask = new MaskView(activity, rect);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : mBuilder.components) {
            View view = component.getView(inflater);
            mMask.addComponent(view, component);
        }
        decor.addView(mMask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mBuilder.listener != null) mBuilder.listener.onShown();
    }

    public void dismiss() {
        if (mMask == null) return;
        if (mMask.getParent() instanceof ViewGroup) ((ViewGroup) mMask.getParent()).removeView(mMask);
        mMask = null;
        if (mBuilder.listener != null) mBuilder.listener.onDismiss();
    }

    private class MaskView extends ViewGroup {
        private final RectF mTarget;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final List<Component> mComponents = new ArrayList<>();

        MaskView(Context context, RectF target) {
            super(context);
            mTarget = target;
            setWillNotDraw(false);
            mPaint.setColor(Color.argb(mBuilder.alpha, 0, 0, 0));
        }

        void addComponent(View view, Component component) {
            mComponents.add(component);
            addView(view);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(unspecified, unspecified);
        }

        /** Places each component on its anchor side of the target, aligned by its fit position. */
        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component component = mComponents.get(i);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                float x;
                float y;
                int anchor = component.getAnchor();
                int fit = component.getFitPosition();
                if (anchor == Component.ANCHOR_LEFT || anchor == Component.ANCHOR_RIGHT) {
                    x = anchor == Component.ANCHOR_LEFT ? mTarget.left - w : mTarget.right;
                    y = fit == Component.FIT_START ? mTarget.top
                            : fit == Component.FIT_END ? mTarget.bottom - h : mTarget.centerY() - h / 2f;
                } else if (anchor == Component.ANCHOR_TOP || anchor == Component.ANCHOR_BOTTOM) {
                    y = anchor == Component.ANCHOR_TOP ? mTarget.top - h : mTarget.bottom;
                    x = fit == Component.FIT_START ? mTarget.left
                            : fit == Component.FIT_END ? mTarget.right - w : mTarget.centerX() - w / 2f;
                } else {
                    x = mTarget.centerX() - w / 2f;
                    y = mTarget.centerY() - h / 2f;
                }
                int left = (int) x + component.getXOffset();
                int top = (int) y + component.getYOffset();
                child.layout(left, top, left + w, top + h);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mPath.reset();
            mPath.setFillType(Path.FillType.EVEN_ODD);
            mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (!mBuilder.overlayTarget) {
                mPath.addRoundRect(mTarget, mBuilder.corner, mBuilder.corner, Path.Direction.CCW);
            }
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            boolean inTarget = mTarget.contains(event.getX(), event.getY());
            if (mBuilder.outsideTouchable && !inTarget) return false;
            if (event.getActionMasked() == MotionEvent.ACTION_UP) dismiss();
            return true;
        }
    }
}
