/*
 * Animates the rotation of the first RotatePan child so that a chosen sector ends under the top
 * pointer, then reports that position to the listener. The pan supplies the sector count, and the
 * layout only works out the start and end angles. The rotating flag is set before the animator
 * starts and cleared in its end callback, so any rotate call made during a spin does nothing.
 */
package com.melnerex.universal.widget.LuckPan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

/**
 * The frame of the lucky wheel: it spins its RotatePan child until a given prize stops under
 * the pointer at the top, then tells the listener which one.
 */
public class LuckPanLayout extends RelativeLayout {
    /**
     * Full turns added before the stop, so every spin makes several revolutions; DURATION is in
     * milliseconds.
     */
    private static final int ROUNDS = 6;
    private static final long DURATION = 4000;

    public interface AnimationEndListener {
        void endAnimation(int position);
    }

    private AnimationEndListener animationEndListener;
    private boolean rotating;

    public LuckPanLayout(Context context) {
        super(context);
    }

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationEndListener(AnimationEndListener listener) {
        this.animationEndListener = listener;
    }

    /**
     * Spins, after delay ms, for a few turns and stops with the prize at pos on top; ignored while
     * a spin is running or when pos is not a prize of the pan.
     */
    public void rotate(final int pos, int delay) {
        final RotatePan pan = findPan();
        if (pan == null || rotating || pos < 0 || pos >= pan.getCount()) {
            return;
        }
        rotating = true;
        float sweep = 360f / pan.getCount();
        // Starting from the current angle modulo 360 keeps the target well ahead, so the pan
        // always spins forward. Example: 8 prizes give sweep 45, and pos 2 gives to = 2160 - 90 =
        // 2070, which rests the pan at -90 degrees and brings sector 2, drawn 90 degrees clockwise
        // from the top, under the pointer.
        float from = pan.getRotation() % 360;
        float to = ROUNDS * 360 - pos * sweep;
        ObjectAnimator animator = ObjectAnimator.ofFloat(pan, View.ROTATION, from, to);
        animator.setDuration(DURATION);
        animator.setStartDelay(delay);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rotating = false;
                if (animationEndListener != null) {
                    animationEndListener.endAnimation(pos);
                }
            }
        });
        animator.start();
    }

    private RotatePan findPan() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RotatePan) {
                return (RotatePan) getChildAt(i);
            }
        }
        return null;
    }
}
