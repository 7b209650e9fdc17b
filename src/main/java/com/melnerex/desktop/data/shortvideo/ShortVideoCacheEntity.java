/*
 * Room entity for short_video_cache, one short video per row, keyed by the numeric Id, with every
 * field mapped to a capitalised column name through ColumnInfo. ShortVideoClassifyCacheEntity
 * extends this class under its own table, so a field change here alters both tables. Text fields
 * default to empty strings, the numbers to zero and capacity to null.
 */
package com.melnerex.desktop.data.shortvideo;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of the cached recommended feed; page and sort give its place, typeId its category.
 */
@Entity(tableName = "short_video_cache")
public class ShortVideoCacheEntity {
    /**
     * Id is a primitive long with no auto-generation, so an entity whose id is never set has key
     * 0, and inserting two such entities through the REPLACE insert leaves one row.
     */
    @PrimaryKey
    @ColumnInfo(name = "Id")
    private long id;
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
    /**
     * Capacity is the only nullable numeric field; the DAO stores null as SQL NULL and reads it
     * back as null, not zero.
     */
    @ColumnInfo(name = "Capacity")
    private Float capacity;
    /**
     * Sort and page are plain ints, and the DAO's selectAll has no ORDER BY, so callers must order
     * rows by them themselves.
     */
    @ColumnInfo(name = "Sort")
    private int sort;
    @ColumnInfo(name = "Page")
    private int page;
    @ColumnInfo(name = "TypeId")
    private int typeId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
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

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
