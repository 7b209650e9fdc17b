package com.melnerex.desktop.data.video;

import androidx.room.Entity;

@Entity(tableName = "video")
public class VideoEntity {
}
