/*
 * Turns the selected bottom tab into a refresh button and spins its icon when a refresh is
 * requested. At construction it captures the titles of the tabs in animatedIndexes. onTabSelected
 * swaps the selected tab's icon and title for the refresh ones when that tab is in
 * animatedIndexes, and gives the tab at newIndex back its saved icon and title. refreshCurrent
 * spins the selected icon and posts a refresh event. Both read the current selection from the
 * NavigationController instead of tracking it themselves.
 */
package com.melnerex.desktop.mvp.view.navigation

import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.widget.ImageView
import android.widget.TextView
import com.melnerex.desktop.R
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.getDrawable
import com.melnerex.universal.extentions.getString
import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

class BottomTabAnimator(
    private val navigationController: NavigationController,
    private val tabItems: List<BaseTabItem>,
    private val animatedIndexes: Array<Int>
) {

    /**
     * True from refreshCurrent until the next stopRotation. It stays true after the animator
     * finishes on its own, so reselecting the tab later still goes through stopRotation and resets
     * the angle.
     */
    private var animating: Boolean = false
    private var rotateAnimator: ObjectAnimator? = null
    /**
     * Keyed by tab index; holds the icon each tab showed before showRefreshTab replaced it.
     */
    private var iconDrawables = SparseArray<Drawable>()
    private var titles = SparseArray<String>()

    init {
        // Titles are read here, before any tab is switched to refresh mode, so the keys of titles
        // are exactly animatedIndexes and the values are the original texts.
        for (index in animatedIndexes) {
            val view = getTitleView(index)
            titles.put(index, view?.text.toString())
        }
    }

    fun refreshCurrent() {
        if (animating) {
            stopRotation()
        }
        animating = true
        // Rotate only when the selected index is one of animatedIndexes; the event below is posted
        // either way.
        if (titles.get(navigationController.getSelected()) != null) {
            startRotation()
        }
        LiveEventBus.get().with("refresh_current", Boolean::class.javaObjectType).post(true)
    }


    private fun startRotation() {
        val view = getIconView(navigationController.getSelected())
        if (view != null) {
            if (rotateAnimator?.isRunning == true) {
                rotateAnimator?.cancel()
            }
            // Three full turns: 0 to 1080 degrees over 1200 ms, which is one turn every 400 ms.
            rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360F * 3)
            rotateAnimator?.duration = 1200
            rotateAnimator?.start()
        }
    }

    private fun stopRotation() {
        animating = false
        rotateAnimator?.cancel()
        for (index in animatedIndexes) {
            val view = getIconView(index) ?: return
            view.rotation = 0f
        }
    }

    fun onTabSelected(newIndex: Int) {
        // Reselecting the current tab during or after a refresh cancels the spin and resets the
        // icon angle.
        if (newIndex == navigationController.getSelected() && animating) {
            stopRotation()
        }
        if (animatedIndexes.firstOrNull { it == navigationController.getSelected() } != null) {
            showRefreshTab()
        }
        if (newIndex == navigationController.getSelected()) {
            return
        }
        // Only reached when newIndex differs from the selection. That tab gets its saved icon and
        // title back and is unchecked. For example, with tab 2 selected and newIndex 0, tab 2
        // shows the refresh icon and tab 0 returns to normal.
        restoreTab(newIndex)
    }

    private fun restoreTab(newIndex: Int) {
        // The initial call with -1 ends here, so that call only sets up the refresh look of the
        // selected tab.
        if (newIndex < 0) {
            return
        }
        getIconView(newIndex)?.setImageDrawable(iconDrawables.get(newIndex))
        getTab(newIndex).setChecked(false)
        if (titles.get(newIndex) != null) {
            getTitleView(newIndex)?.text = titles.get(newIndex)
        }
    }

    private fun showRefreshTab() {
        val selected = navigationController.getSelected()
        getTab(selected).setChecked(false)
        // The drawable is captured between the unchecked and checked calls, so what restoreTab
        // later puts back is the image the view held right after setChecked(false).
        val currentIcon = getIconView(selected)?.drawable
        iconDrawables.put(selected, currentIcon)
        getTab(selected).setChecked(true)
        getTitleView(selected)?.text = getRefreshTitle()
        getIconView(selected)?.setImageDrawable(getRefreshIcon())
    }

    private fun getRefreshIcon(): Drawable {
        return getDrawable(R.drawable.icon_refresh)!!
    }

    private fun getRefreshTitle(): String {
        return getString(R.string.refresh)
    }


    private fun getTab(index: Int): BaseTabItem {
        return tabItems[index]
    }

    private fun getIconView(index: Int): ImageView? {
        return findIconView(getTab(index))
    }

    private fun getTitleView(index: Int): TextView? {
        return findTitleView(getTab(index))
    }

    private fun findIconView(item: BaseTabItem): ImageView? {
        return item.findViewById(R.id.icon)
    }

    private fun findTitleView(item: BaseTabItem): TextView? {
        return item.findViewById(R.id.title)
    }


}
