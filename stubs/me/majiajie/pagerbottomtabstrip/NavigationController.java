// Stand-in for PagerBottomTabStrip's (me.majiajie.pagerbottomtabstrip) NavigationController: the
// selection and message numbers of the tabs a PageNavigationView was built with.
package me.majiajie.pagerbottomtabstrip;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

public class NavigationController {
    private final List<BaseTabItem> mItems;
    private final List<OnTabItemSelectedListener> mListeners = new ArrayList<>();
    private int mSelected = -1;

    NavigationController(List<BaseTabItem> items) {
        mItems = items;
    }

    /**
     * Checks the tab at index and unchecks the one before; the listeners hear onSelected, or
     * onRepeat when the tab was already selected.
     */
    public void setSelect(int index) {
        if (index < 0 || index >= mItems.size()) return;
        int old = mSelected;
        if (index == old) {
            for (OnTabItemSelectedListener listener : new ArrayList<>(mListeners)) listener.onRepeat(index);
            return;
        }
        mSelected = index;
        if (old >= 0) mItems.get(old).setChecked(false);
        mItems.get(index).setChecked(true);
        for (OnTabItemSelectedListener listener : new ArrayList<>(mListeners)) listener.onSelected(index, old);
    }

    public int getSelected() {
        return mSelected;
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        mListeners.add(listener);
    }

    public void setMessageNumber(int index, int number) {
        mItems.get(index).setMessageNumber(number);
    }
}
