/*
 * Progress bar redrawn on each invalidate. setProgress and setState store their value and redraw.
 * onDraw paints a grey track, a green fill proportional to progress, and a centered label sized to
 * half the view height.
 */
package com.melnerex.universal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A download bar: a rounded track filled up to progress (0..100), with the state's text on it.
 */
public class CustomProgressBar extends View {
    public static final int STATE_DEFAULT = 101;
    public static final int STATE_DOWNLOADING = 102;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    private int state = STATE_DEFAULT;

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamped: 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height makes both ends fully round.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(Color.parseColor("#E0E0E0"));
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Reuses rect with only the right edge moved; progress 25 on a 200 px view fills up to x =
        // 50.
        rect.right = getWidth() * progress / 100f;
        paint.setColor(Color.parseColor("#2BDE64"));
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(getHeight() * 0.5f);
        // Any state other than STATE_DOWNLOADING shows just the percentage.
        String text = state == STATE_DOWNLOADING ? "下载中 " + progress + "%" : progress + "%";
        // Ascent is negative, so subtracting the mean of descent and ascent shifts the baseline
        // down until the text is vertically centered.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
