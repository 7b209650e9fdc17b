/*
 * Keeps the set of news articles the user has liked, keyed by article id, in one of two stores
 * chosen by AppDataBase.enabled on every call. When it is true the likeDao is used and writes go
 * through runOnBackground; otherwise the AppDatabase table named by TABLE_NAME and ID_COLUMN is
 * used. Each method reads only the DTO's id.
 */
package com.melnerex.desktop.data.cache

import com.wj.ktutils.db.delete
import com.wj.ktutils.db.insert
import com.wj.ktutils.db.select
import com.yj.data.local.db.AppDatabase
import com.melnerex.apiclient.apis.news.models.NewsArticleDetailsDTO
import com.melnerex.desktop.app.AppDataBase
import com.melnerex.desktop.data.db.like.LikeEntity
import com.melnerex.universal.extentions.runOnBackground
import com.melnerex.universal.manager.ActivityStackManager

object LikeRepository {
    private const val TABLE_NAME = "like"
    private const  val ID_COLUMN = "likeId"

    fun addLike(mode: NewsArticleDetailsDTO) {
        if (AppDataBase.enabled) {
            // The insert is handed to runOnBackground instead of running inline, and the id is
            // stored as text, so id 42 becomes likeId "42".
            runOnBackground {
                val likeDao = AppDataBase.getInstance().likeDao
                val like = LikeEntity()
                like.likeId =  mode.id.toString()
                likeDao.insert(like)
            }

        } else {
            AppDatabase.getInstance(ActivityStackManager.getApplicationContext()).use {
                // Looks for an existing row first so liking the same article twice leaves one row;
                // insert uses this@use because inside exec the receiver is the query result.
                select(TABLE_NAME).whereArgs("$ID_COLUMN='${mode.id}'").exec {
                    if (this.count <= 0) {
                        this@use.insert(TABLE_NAME, ID_COLUMN to mode.id)
                    }
                }
            }
        }
    }

    fun removeLike(mode: NewsArticleDetailsDTO) {
        if (AppDataBase.enabled) {
            runOnBackground {
                val likeDao = AppDataBase.getInstance().likeDao
                likeDao.deleteById(mode.id.toString())
            }

        } else {
            AppDatabase.getInstance(ActivityStackManager.getApplicationContext()).use {
                // Deletes every row with that id; an id that was never liked matches nothing and
                // nothing changes.
                delete(TABLE_NAME, "$ID_COLUMN=\'${mode.id}\'")
            }
        }
    }

    fun isLiked(mode: NewsArticleDetailsDTO): Boolean {
        var isExit = false
        if (AppDataBase.enabled) {
            val likeDao = AppDataBase.getInstance().likeDao
            // Unlike addLike and removeLike, this DAO query is not wrapped in runOnBackground and
            // runs on the caller's thread.
            isExit = likeDao.exists(mode.id.toString())
        } else {
            AppDatabase.getInstance(ActivityStackManager.getApplicationContext()).use {
                select(TABLE_NAME).whereArgs("$ID_COLUMN='${mode.id}'").exec {
                    isExit = this.count > 0
                }
            }
        }

        return isExit
    }

    /**
     * Exposes the table and column names so other code can query the same table.
     */
    fun getTableName(): String {
        return TABLE_NAME
    }


    fun getIdColumn(): String {
        return ID_COLUMN
    }
}
