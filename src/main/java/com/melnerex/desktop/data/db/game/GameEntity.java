/*
 * Maps one row of the game table. The field gameId is stored in column id as the non-null primary
 * key, while name and type are nullable text columns named after their fields.
 */
package com.melnerex.desktop.data.db.game;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A game channel; type "0" is shown, "1" hidden.
 */
@Entity(tableName = "game")
public class GameEntity {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    private String gameId = "";
    private String name;
    private String type;

    @NonNull
    public String getGameId() {
        return gameId;
    }

    public void setGameId(@NonNull String gameId) {
        this.gameId = gameId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
