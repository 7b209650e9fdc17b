/*
 * Reuses all of SpecialTab's behaviour with the special_tab_round layout, which must hold the same
 * icon, title and messages ids.
 */
package com.melnerex.universal.widget;

import android.content.Context;

import com.melnerex.universal.R;

/**
 * The raised tab of the bottom bar: like SpecialTab, with the icon on a round badge.
 */
public class SpecialTabRound extends SpecialTab {
    public SpecialTabRound(Context context) {
        super(context, R.layout.special_tab_round);
    }
}
