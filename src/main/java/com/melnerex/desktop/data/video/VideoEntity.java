package com.melnerex.desktop.data.video;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "video")
public class VideoEntity {
    @PrimaryKey
    @NonNull
    public String id = "";
    public String name;
    public String type;
}
