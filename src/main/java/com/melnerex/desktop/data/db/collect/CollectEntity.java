/*
 * Row of the collect table, keyed by code. Every text field defaults to an empty string and
 * timeCode is a primitive long, so a freshly built entity holds no nulls. Room reads and writes it
 * only through the getters and setters shown.
 */
package com.melnerex.desktop.data.db.collect;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "collect")
public class CollectEntity {
    /**
     * code decides identity: rows with the same code replace each other on insert, and the
     * non-null default keeps the key from starting as null.
     */
    @PrimaryKey
    @NonNull
    private String code = "";
    /**
     * A bare ColumnInfo keeps the field's own name as the column name.
     */
    @ColumnInfo
    private String title = "";
    private String detailUrl = "";
    /**
     * NOCASE collation makes comparisons on icon ignore ASCII letter case, so "A.png" equals
     * "a.png" in a WHERE clause.
     */
    @ColumnInfo(collate = ColumnInfo.NOCASE)
    private String icon = "";
    private String coverImg = "";
    private String price = "";
    private String shareUrl = "";
    private String desc = "";
    private String status = "";
    private String readCount = "";
    /**
     * Primitive, so it defaults to 0 and is never NULL; getAll sorts on it in descending order.
     */
    private long timeCode;
    private String platforms = "";                    // 平台
    private String publishTimeStr = "";    //发布时间
    private String authorName = "";                //作者昵称
    private String authorHeaderImgUrl = "";            //作者头像
    private String durationStr = "";                //时长

    @NonNull
    public String getCode() {
        return code;
    }

    /**
     * Callers must pass a non-null code, because the primary key is declared NonNull.
     */
    public void setCode(@NonNull String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public long getTimeCode() {
        return timeCode;
    }

    /**
     * This value sets a row's place in getAll: a row with timeCode 5 is listed before one with
     * timeCode 2.
     */
    public void setTimeCode(long timeCode) {
        this.timeCode = timeCode;
    }

    public String getPlatforms() {
        return platforms;
    }

    public void setPlatforms(String platforms) {
        this.platforms = platforms;
    }

    public String getPublishTimeStr() {
        return publishTimeStr;
    }

    public void setPublishTimeStr(String publishTimeStr) {
        this.publishTimeStr = publishTimeStr;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorHeaderImgUrl() {
        return authorHeaderImgUrl;
    }

    public void setAuthorHeaderImgUrl(String authorHeaderImgUrl) {
        this.authorHeaderImgUrl = authorHeaderImgUrl;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }
}
