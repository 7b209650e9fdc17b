package com.melnerex.desktop.data.db.advert;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * How often each ad was shown.
 */
@Entity(tableName = "advert")
public class AdvertEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String adName;
    public int adTimes;
}
