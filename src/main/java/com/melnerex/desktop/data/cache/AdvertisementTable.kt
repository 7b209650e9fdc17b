/*
 * Holds only the string constants that name the table and its two columns.
 */
package com.melnerex.desktop.data.cache

/**
 * Names of the legacy SQLite table that counts how often each ad was shown.
 */
object AdvertisementTable {
    const val tableName = "advertisement"
    const val nameColumn = "adName"
    const val timesColumn = "adTimes"
}
