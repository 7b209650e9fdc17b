/*
 * Records which rewards, by numeric id, have been granted, using the same store switch as
 * LikeRepository: the rewardDao when AppDataBase.enabled is true, otherwise the "reward" table in
 * AppDatabase. addReward writes an id and isRewarded checks for it; there is no way to remove one.
 */
package com.melnerex.desktop.data.cache

import com.wj.ktutils.db.insert
import com.wj.ktutils.db.select
import com.yj.data.local.db.AppDatabase
import com.melnerex.desktop.app.AppDataBase
import com.melnerex.desktop.data.reward.RewardEntity
import com.melnerex.universal.extentions.runOnBackground
import com.melnerex.universal.manager.ActivityStackManager

object RewardRepository {
    fun addReward(id: Long) {
        if (AppDataBase.enabled) {
            // Only this branch hands the insert to runOnBackground; the other branch runs on the
            // caller's thread.
            runOnBackground {
                val rewardDao = AppDataBase.getInstance().rewardDao
                val rewardEntity = RewardEntity()
                rewardEntity.id = id.toString()
                rewardDao.insert(rewardEntity)
            }
        } else {
            AppDatabase.getInstance(ActivityStackManager.getApplicationContext()).use {
                // Inserts only when no row matches, so calling addReward twice for one id keeps
                // one row; the id is written as text, so 7 is stored as "7".
                select("reward").whereArgs("id=$id").exec {
                    if (this.count <= 0) {
                        this@use.insert("reward", "id" to id.toString())
                    }
                }
            }
        }
    }

    fun isRewarded(id: Long): Boolean {
        var isDone = false
        if (AppDataBase.enabled) {
            val rewardDao = AppDataBase.getInstance().rewardDao
            // Runs on the caller's thread; isDone stays false when no row matches.
            isDone = rewardDao.exists(id.toString())
        } else {
            AppDatabase.getInstance(ActivityStackManager.getApplicationContext()).use {
                select("reward").whereArgs("id=$id").exec {
                    if (this.count > 0) {
                        isDone = true
                    }
                }
            }
        }
        return isDone
    }
}
