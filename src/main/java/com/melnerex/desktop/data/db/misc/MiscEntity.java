package com.melnerex.desktop.data.db.misc;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * How often each read reward was given.
 */
@Entity(tableName = "readreward")
public class MiscEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String rrName;
    public int rrTimes;
}
