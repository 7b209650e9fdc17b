/*
 * Sets up the app's SQLite schema through one shared helper, opened under a name read from string
 * resources at schema version 9. The first open runs onCreate, which builds every table. Opening
 * at a higher version runs onUpgrade, which clears art and then runs onCreate again.
 */
package com.yj.data.local.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.wj.ktutils.db.INTEGER
import com.wj.ktutils.db.ManagedSQLiteOpenHelper
import com.wj.ktutils.db.PRIMARY_KEY
import com.wj.ktutils.db.TEXT
import com.wj.ktutils.db.createTable
import com.wj.ktutils.db.delete
import com.melnerex.universal.R
import com.melnerex.desktop.data.cache.AdvertisementTable
import com.melnerex.desktop.data.cache.LikeRepository
import com.melnerex.universal.extentions.getString

/**
 * Raising the 9 passed here is what makes the helper call onUpgrade on existing installs.
 */
class AppDatabase(ctx: Context) : ManagedSQLiteOpenHelper(ctx, getString(R.string.sql_name), null, 9) {

    companion object {
        private var instance: AppDatabase? = null
        @Synchronized
        fun getInstance(ctx: Context): AppDatabase {
            if (instance == null) {
                instance = AppDatabase(ctx.applicationContext)
            }
            return instance!!
        }
    }

    /**
     * db is force-unwrapped, so a null database throws at once. Tables keyed with PRIMARY_KEY
     * reject a second row with the same key. Tables without one, such as reward and advert, accept
     * duplicate rows.
     */
    override fun onCreate(db: SQLiteDatabase?) {

        // art
        db!!.createTable("art", true,
                "code" to TEXT + PRIMARY_KEY,
                "pageTitle" to TEXT,
                "detailurl" to TEXT,
                "icon" to TEXT,
                "price" to TEXT,
                "shareurl" to TEXT,
                "desc" to TEXT,
                "status" to TEXT,
                "readcount" to TEXT,
                "timecode" to INTEGER,
                "platforms" to TEXT
        )


        // pd
        db.createTable("pd", true,
                "id" to TEXT + PRIMARY_KEY,
                "name" to TEXT,
                "type" to TEXT
        )

        // game: the game channels ChannelCache keeps, in the shape of pd
        db.createTable("game", true,
                "id" to TEXT + PRIMARY_KEY,
                "name" to TEXT,
                "type" to TEXT
        )

        // video
        db.createTable("video", true,
                "id" to TEXT + PRIMARY_KEY,
                "name" to TEXT,
                "type" to TEXT
        )


        db.createTable("reward", true,
                "id" to TEXT
        )

        // collect
        db.createTable("collect", true,
                "code" to TEXT + PRIMARY_KEY,
                "pageTitle" to TEXT,
                "detailurl" to TEXT,
                "icon" to TEXT,
                "coverImg" to TEXT,
                "price" to TEXT,
                "shareurl" to TEXT,
                "desc" to TEXT,
                "status" to TEXT,
                "readcount" to TEXT,
                "timecode" to INTEGER,
                "platforms" to TEXT,
                "publishTimeStr" to TEXT,
                "authorName" to TEXT,
                "authorHeaderImgUrl" to TEXT,
                "durationStr" to TEXT
        )

        // advert
        db.createTable("advert", true,
                "adName" to TEXT,
                "adTimes" to INTEGER
        )

        //广告名字
        db.createTable(AdvertisementTable.tableName, true,
                AdvertisementTable.nameColumn to TEXT,
                AdvertisementTable.timesColumn to INTEGER)


        db.createTable("advertisement_removed", true, "id" to TEXT)

        // Table and column names come from LikeRepository, so renaming them there changes this
        // schema.
        db.createTable(LikeRepository.getTableName(), true, LikeRepository.getIdColumn() to TEXT)

    }


    /**
     * Only art is passed to delete; every other table is left to the onCreate call that follows.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {

        db!!.delete("art")
        onCreate(db)
    }

}
