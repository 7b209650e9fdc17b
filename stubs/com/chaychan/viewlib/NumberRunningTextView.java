// Stand-in for NumberRunningTextView (com.chaychan.viewlib): a TextView whose number runs up from
// zero to the content it is given, then shows the content exactly.
package com.chaychan.viewlib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.util.Locale;

public class NumberRunningTextView extends AppCompatTextView {
    private static final long DURATION_MS = 1000;
    private ValueAnimator mAnimator;

    public NumberRunningTextView(Context context) {
        this(context, null);
    }

    public NumberRunningTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NumberRunningTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A number runs up to its value, keeping its decimals; any other text is shown as it is. */
    public void setContent(String content) {
        if (mAnimator != null) mAnimator.cancel();
        BigDecimal target;
        try {
            target = new BigDecimal(content.trim());
        } catch (RuntimeException e) {
            setText(content);
            return;
        }
        if (target.signum() <= 0) {
            setText(content);
            return;
        }
        int scale = Math.max(0, target.scale());
        String format = "%." + scale + "f";
        mAnimator = ValueAnimator.ofFloat(0f, target.floatValue());
        mAnimator.setDuration(DURATION_MS);
        mAnimator.addUpdateListener(animation ->
                setText(String.format(Locale.US, format, (Float) animation.getAnimatedValue())));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setText(content);
            }
        });
        mAnimator.start();
    }
}
