/*
 * Room operations on the like table, keyed by likeId: a REPLACE insert, a delete by id, and an
 * existence test that maps a COUNT to a boolean.
 */
package com.melnerex.desktop.data.db.like;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface LikeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LikeEntity like);

    @Query("DELETE FROM `like` WHERE `likeId` = :id")
    void deleteById(String id);

    @Query("SELECT COUNT(1) FROM `like` WHERE `likeId` = :id")
    boolean exists(String id);
}
