/*
 * Checks the category path of the dynamic feed. The classify fragment, shown through
 * ShortVideoScreens, must list the server's two categories in its grid, each cell's second child
 * holding the name. The detail activity is then started with the same extras that tapping the
 * animal category sends. It must host exactly one GridListFragment, title itself with the category
 * name and load that category's videos. A fresh process state before each test keeps earlier state
 * out of what the fragment and activity load.
 */
package com.melnerex.desktop.mvp.view.activity

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.gridlayout.widget.GridLayout
import com.melnerex.desktop.R
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.TestServer.idleUntil
import com.melnerex.desktop.mvp.model.enums.FeedType
import com.melnerex.desktop.mvp.view.fragment.ClassifyFragment
import com.melnerex.desktop.mvp.view.fragment.GridListFragment
import com.melnerex.desktop.mvp.view.fragment.ShortVideoScreens.screen
import com.melnerex.desktop.mvp.view.fragment.ShortVideoScreens.show
import com.melnerex.desktop.mvp.view.fragment.ShortVideoScreens.videosOf
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ClassifyDetailActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    /**
     * Runs before every test, so each starts from a new app state while the server pointing is
     * done once for the class.
     */
    @Before
    fun app() = TestServer.newProcess()

    @Test
    fun aClassifyPageOpensTheGridOfItsCategory() {
        val page = screen().show(ClassifyFragment(FeedType.Dynamic))
        val cells = page.requireView().findViewById<GridLayout>(R.id.classify_grid_layout)
        // Each cell is the category's picture over its name.
        assertEquals(listOf("风景", "动物"), (0 until cells.childCount).map { ((cells.getChildAt(it) as ViewGroup).getChildAt(1) as TextView).text.toString() })

        // Tapping "动物" routes to the detail with these extras.
        val detail = Robolectric.buildActivity(ClassifyDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ClassifyDetailActivity::class.java)
                .putExtra("detail_type", FeedType.Dynamic.value).putExtra("detail_type_id", 2).putExtra("detail_name", "动物")).setup().get()
        // single() fails if the activity added no grid fragment or more than one.
        val grid = detail.supportFragmentManager.fragments.filterIsInstance<GridListFragment>().single()
        // The videos arrive from the server after setup, so the title and list are read only once
        // the grid holds items.
        idleUntil { videosOf(grid).isNotEmpty() }
        assertEquals("动物", detail.findViewById<TextView>(R.id.tv_title).text.toString())
        // Category 2 must yield exactly this one video.
        assertEquals(listOf("午睡的小猫"), videosOf(grid).map { it.title })
    }
}
