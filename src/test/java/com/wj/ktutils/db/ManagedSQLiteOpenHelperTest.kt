/*
 * Creates a database with a game table keyed by id. It checks that replace overwrites a row with
 * the same id, that insert adds a row, and that a filtered select parses rows into ChannelMode. It
 * also checks that delete removes matching rows, or all rows when given no condition.
 */
package com.wj.ktutils.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.melnerex.universal.widget.draglistview.ChannelMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ManagedSQLiteOpenHelperTest {

    /** The game table as the app's legacy database creates it. */
    private class Helper(ctx: Context) : ManagedSQLiteOpenHelper(ctx, "test.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.createTable("game", true, "id" to TEXT + PRIMARY_KEY, "name" to TEXT, "type" to TEXT)
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    @Test
    fun savesAndReadsChannelsByType() {
        val db = Helper(RuntimeEnvironment.getApplication())
        db.use {
            replace("game", "name" to "休闲", "id" to "1", "type" to "1")
            // This uses the same id "1" as the row above, so it replaces that row; reading type
            // "0" later yields "1:益智" and no "休闲" row.
            replace("game", "name" to "益智", "id" to "1", "type" to "0")
            insert("game", "name" to "it's", "id" to "2", "type" to "0")
        }
        val mine = db.use {
            // {type} in the clause is filled from the pair "type" to "0".
            select("game").whereArgs("type = {type}", "type" to "0").exec { parseList(ChannelMode()) }
        }
        assertEquals(listOf("1:益智", "2:it's"), mine.map { "${it.id}:${it.name}" })

        // Only id "2" is removed, which leaves a count of 1; the delete after it has no clause and
        // empties the table.
        db.use { delete("game", "id = {id}", "id" to "2") }
        assertEquals(1, db.use { select("game").exec { count } })
        db.use { delete("game") }
        assertEquals(0, db.use { select("game").exec { count } })
    }
}
