/*
 * Replaces the paint colour with a gradient that is the text colour at both ends and white in the
 * middle. The gradient is shifted right by a tenth of the width every 50 ms through its local
 * matrix. onTextChanged arms the sweep by resetting translate, and onDraw both moves the band and
 * schedules the next frame until the band has passed.
 */
package com.melnerex.universal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text across which a band of light sweeps once each time the text changes.
 */
public class ShineTextView extends AppCompatTextView {
    private LinearGradient gradient;
    private final Matrix matrix = new Matrix();
    /**
     * MAX_VALUE keeps onDraw from sweeping until the first text change sets it to 0.
     */
    private float translate = Float.MAX_VALUE;

    public ShineTextView(Context context) {
        super(context);
    }

    public ShineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0) {
            int color = getCurrentTextColor();
            gradient = new LinearGradient(-w, 0, 0, 0, new int[]{color, Color.WHITE, color},
                    new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP);
            getPaint().setShader(gradient);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        translate = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The band covers translate - width to translate, so it has fully left the text once
        // translate reaches 2 * width; that takes 21 frames, about one second.
        if (gradient != null && translate <= 2 * getWidth()) {
            matrix.setTranslate(translate, 0);
            gradient.setLocalMatrix(matrix);
            translate += getWidth() / 10f;
            postInvalidateDelayed(50);
        }
    }
}
