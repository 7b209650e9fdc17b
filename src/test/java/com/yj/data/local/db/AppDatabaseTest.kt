/*
 * Saves rows to the app database's pd and game tables with replace. It checks that reading type
 * "0" from each table gives the expected id and name, including a game row whose type was changed
 * by a second save.
 */
package com.yj.data.local.db

import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.widget.draglistview.ChannelMode
import com.wj.ktutils.db.parseList
import com.wj.ktutils.db.replace
import com.wj.ktutils.db.select
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    @Test
    fun savesAndReadsChannelsAndGamesByType() {
        ActivityStackManager.init(RuntimeEnvironment.getApplication())
        val db = AppDatabase.getInstance(RuntimeEnvironment.getApplication())
        db.use {
            replace("pd", "name" to "推荐", "id" to "0", "type" to "0")
            // Type "1" keeps this row out of what shown("pd") returns.
            replace("pd", "name" to "娱乐", "id" to "1", "type" to "1")
            replace("game", "name" to "休闲", "id" to "3", "type" to "1")
            // A second save of the same id replaces the row, as the channel editor relies on.
            replace("game", "name" to "休闲", "id" to "3", "type" to "0")
        }
        fun shown(table: String) = db.use {
            select(table).whereArgs("type = {type}", "type" to "0").exec { parseList(ChannelMode()) }
        }.map { "${it.id}:${it.name}" }
        assertEquals(listOf("0:推荐"), shown("pd"))
        // Both saves used id 3, so game holds a single row, which now has type "0".
        assertEquals(listOf("3:休闲"), shown("game"))
    }
}
