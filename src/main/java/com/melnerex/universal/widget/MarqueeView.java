/*
 * Draws the joined text as one line and redraws itself on every frame, moving the text a little to
 * the left each time, so no animator or thread is involved. setContent resets the position and
 * measures the width that decides when a pass ends.
 */
package com.melnerex.universal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * 跑马灯：一行文字从右向左循环滚动。setContent给出要滚动的各条文字，setTextSpeed为每帧移动的dp数。
 */
public class MarqueeView extends View {
    private static final String SEPARATOR = "        ";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private float textWidth;
    private float speed = 1f;
    private float offset;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF333333"));
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextSpeed(float speed) {
        this.speed = speed;
    }

    public void setContent(List<String> content) {
        text = content == null ? "" : TextUtils.join(SEPARATOR, content);
        textWidth = paint.measureText(text);
        offset = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (text.isEmpty()) {
            return;
        }
        float baseline = (getHeight() - paint.ascent() - paint.descent()) / 2;
        // The text's left edge starts at the right border and moves left by offset. With width 300
        // and textWidth 500, the text restarts once offset passes 800, when its end has left the
        // view.
        canvas.drawText(text, getWidth() - offset, baseline, paint);
        offset += speed * getResources().getDisplayMetrics().density;
        if (offset > getWidth() + textWidth) {
            offset = 0;
        }
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
