/*
 * Maps one row of the like table, whose only column, likeId, is the non-null primary key, so each
 * id is stored at most once.
 */
package com.melnerex.desktop.data.db.like;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row per liked article id.
 */
@Entity(tableName = "like")
public class LikeEntity {
    @PrimaryKey
    @NonNull
    private String likeId = "";

    @NonNull
    public String getLikeId() {
        return likeId;
    }

    public void setLikeId(@NonNull String likeId) {
        this.likeId = likeId;
    }
}
