/*
 * Room interface for the art table; insert writes rows and replaces any existing row with the same
 * code.
 */
package com.melnerex.desktop.data.cache.article;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

@Dao
public interface ArtDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(ArtEntity... bannerEntity);
}
