/*
 * Room queries on the game table: read all rows or the rows of one type, count them, clear the
 * table, and bulk insert with REPLACE, which overwrites a row whose id already exists.
 */
package com.melnerex.desktop.data.cache.channel;

import com.melnerex.desktop.data.db.game.GameEntity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface GameDao {
    @Query("SELECT * FROM `game`")
    List<GameEntity> getAll();

    @Query("DELETE FROM `game`")
    void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<GameEntity> entities);

    @Query("SELECT * FROM `game` WHERE `type` = :type")
    List<GameEntity> selectData(String type);

    @Query("SELECT COUNT(1) FROM `game`")
    int count();
}
