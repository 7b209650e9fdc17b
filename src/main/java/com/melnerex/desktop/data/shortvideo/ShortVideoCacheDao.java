/*
 * Room DAO for short_video_cache: deleteAll empties the table, insertAll writes rows and replaces
 * any with the same Id, and selectAll returns every row in no set order.
 */
package com.melnerex.desktop.data.shortvideo;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ShortVideoCacheDao {
    @Query("DELETE FROM `short_video_cache`")
    void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(ShortVideoCacheEntity... entities);

    @Query("SELECT * FROM `short_video_cache`")
    List<ShortVideoCacheEntity> selectAll();
}
