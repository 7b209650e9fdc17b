/*
 * Inflates a given layout into itself and keeps its icon, title and messages views; the protected
 * constructor lets subclasses supply another layout with the same ids. Drawables and text colours
 * for both states are kept in fields, and setChecked applies the pair that matches mChecked. Every
 * setter calls setChecked again with the current state, so a change shows at once.
 */
package com.melnerex.universal.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.melnerex.universal.R;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * A bottom-bar tab: an icon over a title, each in its checked or default look, and a message
 * number in the corner.
 */
public class SpecialTab extends BaseTabItem {
    private final ImageView mIcon;
    private final TextView mTitle;
    private final TextView mMessages;
    private Drawable mDefaultDrawable;
    private Drawable mCheckedDrawable;
    /**
     * Both states start with the same colour, so checked and default titles look alike until the
     * colour setters are called.
     */
    private int mDefaultTextColor = 0x56000000;
    private int mCheckedTextColor = 0x56000000;
    private boolean mChecked;

    public SpecialTab(Context context) {
        this(context, R.layout.special_tab);
    }

    protected SpecialTab(Context context, @LayoutRes int layout) {
        super(context);
        LayoutInflater.from(context).inflate(layout, this, true);
        mIcon = findViewById(R.id.icon);
        mTitle = findViewById(R.id.title);
        mMessages = findViewById(R.id.messages);
    }

    public void initialize(@DrawableRes int drawableRes, @DrawableRes int checkedDrawableRes, String title) {
        mDefaultDrawable = ContextCompat.getDrawable(getContext(), drawableRes);
        mCheckedDrawable = ContextCompat.getDrawable(getContext(), checkedDrawableRes);
        mTitle.setText(title);
        // Applies the current state again so the new drawables show at once; before initialize
        // runs, both drawables are null and the icon is cleared.
        setChecked(mChecked);
    }

    public void setTextDefaultColor(int color) {
        mDefaultTextColor = color;
        setChecked(mChecked);
    }

    public void setTextCheckedColor(int color) {
        mCheckedTextColor = color;
        setChecked(mChecked);
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        mIcon.setImageDrawable(checked ? mCheckedDrawable : mDefaultDrawable);
        mTitle.setTextColor(checked ? mCheckedTextColor : mDefaultTextColor);
    }

    @Override
    public void setMessageNumber(int number) {
        // Zero or a negative number hides the badge; counts above 99 are capped in the text, so
        // 150 shows 99+.
        if (number > 0) {
            mMessages.setVisibility(View.VISIBLE);
            mMessages.setText(number > 99 ? "99+" : String.valueOf(number));
        } else {
            mMessages.setVisibility(View.GONE);
        }
    }
}
