/*
 * Room DAO for short_video_classify_cache, with the same three calls as the recommended-feed cache
 * DAO: deleteAll clears the table, insertAll replaces rows by Id, and selectAll returns all rows.
 */
package com.melnerex.desktop.data.shortvideo;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ShortVideoClassifyCacheDao {
    @Query("DELETE FROM `short_video_classify_cache`")
    void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(ShortVideoClassifyCacheEntity... entities);

    @Query("SELECT * FROM `short_video_classify_cache`")
    List<ShortVideoClassifyCacheEntity> selectAll();
}
