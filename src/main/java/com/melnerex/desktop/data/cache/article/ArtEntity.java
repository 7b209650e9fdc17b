/*
 * Row of the art table, keyed by code. readCount is held as text and timeCode as a nullable Long,
 * and both are stored under lower-case column names.
 */
package com.melnerex.desktop.data.cache.article;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;

@Entity(tableName = "art")
public class ArtEntity {
    /**
     * Has a non-null default so the key is never bound as NULL, and rows sharing a code replace
     * one another on insert.
     */
    @PrimaryKey
    @NonNull
    private String code = "";
    private String title;
    private String icon;
    @ColumnInfo(name = "readcount")
    private String readCount;
    @ColumnInfo(name = "timecode")
    private Long timeCode;

    @NotNull
    public String getCode() {
        return code;
    }
    public void setCode(@NotNull String code){
        this.code = code;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) { this.title = title; }
    public String getIcon() {
        return icon;
    }
    public void setIcon(String icon) { this.icon = icon; }
    public String getReadCount() {
        return readCount;
    }
    public void setReadCount(String readCount) { this.readCount = readCount; }
    public Long getTimeCode() {
        return timeCode;
    }

    public void setTimeCode(Long timeCode) {
        this.timeCode = timeCode;
    }
}
