/*
 * Room entity for the reward table, whose only column is the primary key id; it defaults to an
 * empty string so it is never null.
 */
package com.melnerex.desktop.data.reward;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row per id whose reward was already given.
 */
@Entity(tableName = "reward")
public class RewardEntity {
    @PrimaryKey
    @NonNull
    private String id = "";

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }
}
