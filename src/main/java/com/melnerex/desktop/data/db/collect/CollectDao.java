/*
 * Room interface for the collect table: insert replaces rows by code and returns their row ids,
 * deleteByCode removes a row, getAll lists rows by timecode descending, and exists tests whether a
 * code is present.
 */
package com.melnerex.desktop.data.db.collect;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface CollectDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long[] insert(CollectEntity... entities);

    @Query("DELETE FROM `collect` where `code` = :id")
    void deleteByCode(String id);

    @Query("SELECT * FROM `collect` ORDER BY `timecode` DESC")
    List<CollectEntity> getAll();

    @Query("SELECT COUNT(1) `count` FROM `collect` WHERE `code` = :id")
    boolean exists(String id);
}
