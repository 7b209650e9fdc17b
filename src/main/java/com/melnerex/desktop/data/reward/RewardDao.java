/*
 * Room DAO for the reward table: insert records an id, replacing any existing row, and exists
 * checks for it.
 */
package com.melnerex.desktop.data.reward;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface RewardDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RewardEntity reward);

    @Query("SELECT COUNT(1) FROM `reward` WHERE `id` = :id")
    boolean exists(String id);
}
