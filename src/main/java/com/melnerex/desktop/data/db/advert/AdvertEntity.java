package com.melnerex.desktop.data.db.advert;

import androidx.room.Entity;

/**
 * Has no columns, yet it is still listed in the database entities and gets its own table.
 */
@Entity(tableName = "advert")
public class AdvertEntity {
}
