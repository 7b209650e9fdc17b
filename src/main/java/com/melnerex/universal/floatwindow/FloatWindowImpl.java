/*
 * Each instance wraps one FloatView and the builder that made it. show and hide track visibility;
 * the resume and pause calls from FloatWindow re-home a non-desktop view onto each resumed
 * activity. A desktop window is attached once to the application. Dragging and the edge-slide
 * animation both move the view through FloatView.updateXY.
 */
package com.melnerex.universal.floatwindow;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Drag, slide and show state of one float window; the view follows the resumed activity.
 */
class FloatWindowImpl implements IFloatWindow {
    private static final int MOVE_ACTIVE = 2;
    private static final int MOVE_SLIDE = 3;

    private final FloatWindow.B mB;
    private final FloatView mFloatView;
    private boolean mShowing;
    private ValueAnimator mAnimator;

    FloatWindowImpl(FloatWindow.B b) {
        mB = b;
        mFloatView = new FloatView(b.mView, b.mX, b.mY, b.mDesktopShow);
        // Move types below 2 get no touch listener, so the view keeps its own touch handling.
        if (b.mMoveType >= MOVE_ACTIVE) {
            b.mView.setOnTouchListener(new DragListener());
        }
    }

    @Override
    public void show() {
        if (mShowing) {
            return;
        }
        mShowing = true;
        mB.mView.setVisibility(View.VISIBLE);
        // A non-desktop window shown while no activity is resumed stays detached until the next
        // resume attaches it.
        attach();
        if (mB.mViewStateListener != null) {
            mB.mViewStateListener.onShow();
        }
    }

    @Override
    public void hide() {
        if (!mShowing) {
            return;
        }
        mShowing = false;
        // Hiding only makes the view invisible and leaves it attached, so a later show finds it
        // attached and just makes it visible again.
        mB.mView.setVisibility(View.INVISIBLE);
        if (mB.mViewStateListener != null) {
            mB.mViewStateListener.onHide();
        }
    }

    @Override
    public boolean isShowing() {
        return mShowing;
    }

    @Override
    public void updateXY(int x, int y) {
        // An explicit move stops any running edge slide, which would otherwise keep overwriting x.
        cancelAnimator();
        mFloatView.updateXY(x, y);
    }

    void onActivityResumed(Activity activity) {
        // A hidden window is not attached on resume; it attaches when show runs.
        if (mShowing && !mB.mDesktopShow) {
            mFloatView.attach(activity, null);
        }
    }

    void onActivityPaused() {
        // Non-desktop windows leave a paused activity even when hidden. Desktop windows are never
        // moved by the activity lifecycle.
        if (!mB.mDesktopShow) {
            cancelAnimator();
            mFloatView.detach();
        }
    }

    void dismiss() {
        cancelAnimator();
        // onDismiss fires even if the window was never shown or was already hidden.
        mFloatView.detach();
        mShowing = false;
        if (mB.mViewStateListener != null) {
            mB.mViewStateListener.onDismiss();
        }
    }

    private void attach() {
        if (mFloatView.isAttached()) {
            return;
        }
        if (mB.mDesktopShow) {
            mFloatView.attach(null, FloatWindow.getContext());
        } else if (FloatWindow.getResumedActivity() != null) {
            mFloatView.attach(FloatWindow.getResumedActivity(), null);
        }
    }

    private void cancelAnimator() {
        // Only a running animator is cancelled, and cancelling triggers the slide listener's
        // cancel flag.
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
    }

    private void moveEnded() {
        if (mB.mViewStateListener != null) {
            mB.mViewStateListener.onMoveAnimEnd(mFloatView);
        }
    }

    /**
     * A touch that moves farther than the touch slop drags the window and is not a click.
     */
    private class DragListener implements View.OnTouchListener {
        private float mDownX, mDownY;
        private int mStartX, mStartY;
        private boolean mDragging;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    cancelAnimator();
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    mStartX = mFloatView.getX();
                    mStartY = mFloatView.getY();
                    mDragging = false;
                    // Returning false on down lets the view's own handling see the touch, for
                    // example a click, unless a drag takes over later.
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - mDownX;
                    float dy = event.getRawY() - mDownY;
                    int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                    // For example, with a slop of 8 px a 5 px move is ignored. A 10 px move starts
                    // the drag and puts the window 10 px from where it started, measured from the
                    // down point, not from the slop edge.
                    if (!mDragging && Math.abs(dx) < slop && Math.abs(dy) < slop) {
                        return false;
                    }
                    mDragging = true;
                    mFloatView.updateXY(mStartX + (int) dx, mStartY + (int) dy);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Releasing without a drag returns false, so the view's own handling still
                    // sees the touch as a tap.
                    if (!mDragging) {
                        return false;
                    }
                    mDragging = false;
                    if (mB.mMoveType == MOVE_SLIDE) {
                        // The drag consumed the release, so it is not treated as a click; the
                        // listener is told of the end after the slide, or at once.
                        slideToEdge(v);
                    } else {
                        moveEnded();
                    }
                    return true;
                default:
                    return false;
            }
        }

        private void slideToEdge(View v) {
            int screenWidth = v.getResources().getDisplayMetrics().widthPixels;
            int startX = mFloatView.getX();
            // The window goes to the side nearer its centre. On a 1080 px screen with a 200 px
            // view, x = 300 puts the centre at 400, which is left of 540, so it slides to the left
            // margin. x = 500 puts the centre at 600, so it slides to 880 minus the right margin.
            int endX = startX + v.getWidth() / 2 < screenWidth / 2
                    ? mB.mSlideLeftMargin
                    : screenWidth - v.getWidth() - mB.mSlideRightMargin;
            mAnimator = ValueAnimator.ofInt(startX, endX);
            mAnimator.setDuration(mB.mDuration);
            if (mB.mInterpolator != null) {
                mAnimator.setInterpolator(mB.mInterpolator);
            }
            // Only x is animated; each frame keeps the window's current y.
            mAnimator.addUpdateListener(a -> mFloatView.updateXY((int) a.getAnimatedValue(), mFloatView.getY()));
            mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
                private boolean mCancelled;

                @Override
                public void onAnimationCancel(android.animation.Animator animation) {
                    // A cancelled animation also calls onAnimationEnd, so this flag keeps
                    // onMoveAnimEnd for slides that finish.
                    mCancelled = true;
                }

                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    if (!mCancelled) {
                        moveEnded();
                    }
                }
            });
            mAnimator.start();
        }
    }
}
