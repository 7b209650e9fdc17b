/*
 * Room queries on the pd table: read all rows or the rows of one type, count them, clear the
 * table, and bulk insert with REPLACE, so a row sharing an id is overwritten.
 */
package com.melnerex.desktop.data.db.pd;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface PdDao {
    @Query("SELECT * FROM `pd`")
    List<PdEntity> getAll();

    @Query("DELETE FROM `pd`")
    void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<PdEntity> entities);

    @Query("SELECT * FROM `pd` WHERE `type` = :type")
    List<PdEntity> selectData(String type);

    @Query("SELECT COUNT(1) FROM `pd`")
    int count();
}
