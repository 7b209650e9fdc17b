/*
 * Room entity for the pd table: each row is keyed by pdId, stored under the column name id, with
 * name and type as nullable text columns.
 */
package com.melnerex.desktop.data.db.pd;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A news channel; type "0" is shown, "1" hidden.
 */
@Entity(tableName = "pd")
public class PdEntity {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    private String pdId = "";
    private String name;
    private String type;

    @NonNull
    public String getPdId() {
        return pdId;
    }

    public void setPdId(@NonNull String pdId) {
        this.pdId = pdId;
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
