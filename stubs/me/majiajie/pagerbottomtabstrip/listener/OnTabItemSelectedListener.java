// Stand-in for PagerBottomTabStrip's (me.majiajie.pagerbottomtabstrip) OnTabItemSelectedListener.
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {
    /** Another tab was selected; old is the tab left (-1 for none). */
    void onSelected(int index, int old);

    /** The selected tab was selected again. */
    void onRepeat(int index);
}
