/*
 * Room DAO for short_video, where the shown and collected flags are set, cleared and queried
 * separately on the same rows. The update and delete methods return how many rows changed, so 0
 * means no row matched.
 */
package com.melnerex.desktop.data.shortvideo;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ShortVideoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ShortVideoEntity... entities);

    @Query("UPDATE `short_video` SET `isCollection` = 0")
    int clearCollections();

    @Query("DELETE FROM `short_video` WHERE `isShow` = 1")
    int deleteShown();

    @Query("UPDATE `short_video` SET `isShow` = 1 WHERE `id` = :id")
    int markShown(long id);

    @Query("UPDATE `short_video` SET `isCollection` = :value WHERE `id` = :id")
    int updateCollection(Boolean value, long id);

    /**
     * Boolean parameters are bound as 1 or 0 and compared with the stored flags; a row whose flag
     * is NULL matches neither true nor false, so it is left out of both getShown calls and both
     * counts.
     */
    @Query("SELECT * FROM `short_video` where `isShow` = :isShow")
    List<ShortVideoEntity> getShown(Boolean isShow);

    @Query("SELECT * FROM `short_video` where `id` = :id")
    ShortVideoEntity getById(long id);

    @Query("SELECT * FROM `short_video` where `isCollection` = :isCollection")
    List<ShortVideoEntity> getCollected(Boolean isCollection);

    @Query("SELECT COUNT(1) FROM `short_video` where `isShow` = :isShow")
    int countShown(Boolean isShow);

    @Query("SELECT COUNT(1) FROM `short_video` where `isCollection` = :isCollection")
    int countCollected(Boolean isCollection);
}
