package com.melnerex.desktop.data.shortvideo;

import androidx.room.Entity;

/**
 * A row of the cached category feed, in the same shape as the recommended feed's cache.
 */
@Entity(tableName = "short_video_classify_cache")
public class ShortVideoClassifyCacheEntity extends ShortVideoCacheEntity {
}
