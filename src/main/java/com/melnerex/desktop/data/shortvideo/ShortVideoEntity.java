/*
 * Room entity for short_video: a video row keyed by a boxed Long Id. It has the same video fields
 * as the cache entities and adds the IsShow and IsCollection flags plus a CreatedAt time.
 * ShortVideoDao sets and queries those flags; its SQL writes isShow, isCollection and id in lower
 * case, and these still match the column names here because SQLite compares identifiers without
 * regard to case.
 */
package com.melnerex.desktop.data.shortvideo;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A wallpaper video kept on the device: isShow marks a local wallpaper, isCollection a collected
 * one.
 */
@Entity(tableName = "short_video")
public class ShortVideoEntity {
    /**
     * There is no auto-generation, so the key comes from the caller, and inserting an Id that
     * already exists replaces the old row through the DAO's REPLACE strategy.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "Id")
    private Long id;
    @ColumnInfo(name = "Title")
    private String title = "";
    @ColumnInfo(name = "CoverImg")
    private String coverImg = "";
    @ColumnInfo(name = "Url")
    private String url = "";
    @ColumnInfo(name = "Height")
    private int height;
    @ColumnInfo(name = "Width")
    private int width;
    @ColumnInfo(name = "BitRate")
    private int bitRate;
    @ColumnInfo(name = "Duration")
    private int duration;
    @ColumnInfo(name = "Capacity")
    private Float capacity;
    /**
     * The flags are boxed Booleans that start as null. A null flag is stored as NULL and matches
     * neither getShown(true) nor getShown(false) until it is set.
     */
    @ColumnInfo(name = "IsShow")
    private Boolean isShow;
    @ColumnInfo(name = "IsCollection")
    private Boolean isCollection;
    /**
     * CreatedAt is a boxed Long that stays null unless it is set; no DAO query orders or filters
     * by it.
     */
    @ColumnInfo(name = "CreatedAt")
    private Long createTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getBitRate() {
        return bitRate;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Float getCapacity() {
        return capacity;
    }

    public void setCapacity(Float capacity) {
        this.capacity = capacity;
    }

    public Boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(Boolean isShow) {
        this.isShow = isShow;
    }

    public Boolean getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(Boolean isCollection) {
        this.isCollection = isCollection;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
