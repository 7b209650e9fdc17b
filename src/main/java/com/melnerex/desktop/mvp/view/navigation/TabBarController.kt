/*
 * Builds the bottom navigation from TabItemBean entries and connects it to BottomTabAnimator and
 * the HomeActivity. Construction selects tab 0, prepares the refresh look, and registers the
 * activity as the selection listener. The public methods then forward to the controller or to the
 * animator.
 */
package com.melnerex.desktop.mvp.view.navigation

import android.graphics.Color
import com.melnerex.desktop.mvp.view.activity.HomeActivity
import com.melnerex.universal.widget.SpecialTab
import com.melnerex.universal.widget.SpecialTabRound
import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

class TabBarController(
    private var activity: HomeActivity,
    private var navigation: PageNavigationView,
    private val tabItemBeans: List<TabItemBean>,
    private val animatorIndexes: Array<Int>
) {

    data class TabItemBean(val drawable: Int, val checkedDrawable: Int, val text: String)

    private val tabItems = ArrayList<BaseTabItem>()
    /**
     * Building the controller also fills tabItems in the order of tabItemBeans, so a tab's index
     * in tabItems matches its index in the controller.
     */
    private val navigationControllerLazy = lazy {
        val customTabs = tabItemBeans.map {
            // Entries whose text equals this literal get the round tab with a different checked
            // color; all other entries get the special tab.
            if (it.text == "懒猫") {
                createRoundTab(it.drawable, it.checkedDrawable, it.text)
            } else {
                createSpecialTab(it.drawable, it.checkedDrawable, it.text)
            }
        }
        navigation.custom().apply {
            customTabs.forEach { addItem(it) }
        }.build()
    }
    /**
     * navigationController is read before tabItems is passed, so the list is already filled when
     * BottomTabAnimator captures the titles.
     */
    private val tabAnimatorLazy = lazy { BottomTabAnimator(navigationController, tabItems, animatorIndexes) }

    private val navigationController: NavigationController get() = navigationControllerLazy.value
    private val tabAnimator: BottomTabAnimator get() = tabAnimatorLazy.value

    init {
        navigationController.setSelect(0)
        // Passing -1 applies the refresh look to tab 0 only if tab 0 is animated, because
        // restoreTab ignores negative indexes.
        tabAnimator.onTabSelected(-1)
        navigationController.addTabItemSelectedListener(activity)
    }

    private fun createSpecialTab(drawable: Int, checkedDrawable: Int, text: String): BaseTabItem {
        val recom = SpecialTab(activity)
        recom.initialize(drawable, checkedDrawable, text)
        recom.setTextDefaultColor(Color.parseColor("#A3A3A3"))
        recom.setTextCheckedColor(Color.parseColor("#2BDE64"))
        tabItems.add(recom)
        return recom
    }

    private fun createRoundTab(drawable: Int, checkedDrawable: Int, text: String): BaseTabItem {
        val app = SpecialTabRound(activity)
        app.initialize(drawable, checkedDrawable, text)
        app.setTextDefaultColor(Color.parseColor("#A3A3A3"))
        app.setTextCheckedColor(Color.parseColor("#EF0E0A"))
        tabItems.add(app)
        return app
    }

    fun selectTab(index: Int) {
        navigationController.setSelect(index)
    }

    fun updateTabAnimation(currentIndex: Int, selectedIndex: Int) {
        tabAnimator.onTabSelected(selectedIndex)
    }

    fun refreshTab(index: Int) {
        tabAnimator.refreshCurrent()
    }

    fun setMessageNumber(index: Int, number: Int) {
        navigationController.setMessageNumber(index, number)
    }
}
