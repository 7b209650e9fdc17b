/*
 * Draws a circle split into equal sectors, one per name, with alternating fill colours, the name
 * near the rim and an optional icon below it. setStr fills names and icons as parallel lists and
 * turns each icon name into a bitmap once, and onDraw reads both lists on every draw.
 * LuckPanLayout sizes its angles from getCount, so sector i must be centred i * 360 / n degrees
 * clockwise from the top for a spin to stop on the right prize.
 */
package com.melnerex.universal.widget.LuckPan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The wheel itself: one sector a prize, clockwise from the top, each with its name and icon.
 */
public class RotatePan extends View {
    private static final int[] COLORS = {Color.parseColor("#FFD54F"), Color.parseColor("#FF8A65")};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final List<String> names = new ArrayList<>();
    private final List<Bitmap> icons = new ArrayList<>();

    public RotatePan(Context context) {
        super(context);
    }

    public RotatePan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCount() {
        return names.size();
    }

    /**
     * Sets the prizes: their names and, for each, the name of its drawable or mipmap (or null).
     */
    public void setStr(List<String> strs, List<String> iconNames) {
        names.clear();
        icons.clear();
        if (strs != null) {
            names.addAll(strs);
        }
        for (int i = 0; i < names.size(); i++) {
            // A missing or short iconNames list gives null icons, so icons always holds exactly
            // one entry per name and onDraw can index both lists alike.
            String icon = iconNames != null && i < iconNames.size() ? iconNames.get(i) : null;
            icons.add(icon == null ? null : loadIcon(icon));
        }
        invalidate();
    }

    private Bitmap loadIcon(String name) {
        String pkg = getContext().getPackageName();
        // Looks in mipmap first and falls back to drawable; getIdentifier returns 0 when no
        // resource has that name, and the icon is then null.
        int id = getResources().getIdentifier(name, "mipmap", pkg);
        if (id == 0) {
            id = getResources().getIdentifier(name, "drawable", pkg);
        }
        return id == 0 ? null : BitmapFactory.decodeResource(getResources(), id);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = names.size();
        if (n == 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / n;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius / 8);
        for (int i = 0; i < n; i++) {
            // Canvas angles start at 3 o'clock, so -90 is the top, and sector i is centred i *
            // sweep clockwise from it. Example: 4 prizes give sweep 90, and sector 0 spans -135 to
            // -45.
            float start = -90 - sweep / 2 + i * sweep;
            paint.setColor(COLORS[i % 2]);
            canvas.drawArc(oval, start, sweep, true, paint);
            canvas.save();
            // Rotating the canvas by the sector's angle lets the text and icon be placed as if the
            // sector sat at the top; restore undoes the rotation before the next sector.
            canvas.rotate(i * sweep, cx, cy);
            paint.setColor(Color.parseColor("#7A3E00"));
            canvas.drawText(names.get(i), cx, cy - radius * 0.75f, paint);
            Bitmap icon = icons.get(i);
            if (icon != null) {
                float half = radius / 6;
                canvas.drawBitmap(icon, null, new RectF(cx - half, cy - radius * 0.6f, cx + half, cy - radius * 0.6f + 2 * half), null);
            }
            canvas.restore();
        }
    }
}
