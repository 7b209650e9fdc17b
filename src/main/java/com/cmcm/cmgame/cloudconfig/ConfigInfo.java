/*
 * Holds one config entry parsed by CloudConfigManager: its type, section, priority and raw data
 * text. Instances sort by ascending priority through compareTo. They can also travel through a
 * Parcel, where the Parcel constructor must read fields in the same order that writeToParcel
 * writes them.
 */
package com.cmcm.cmgame.cloudconfig;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 配置信息
 */
public class ConfigInfo implements Parcelable, Serializable, Comparable{
    public ConfigInfo() {
    }

    @Override
    public int compareTo(Object another) {
        // The unchecked cast means comparing against anything that is not a ConfigInfo throws
        // ClassCastException.
        return comparePriority((ConfigInfo) another);
    }

    public void setFuncType(int funcType) {
        this.funcType = funcType;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public String toString() {
        return "ConfigInfo [func_type=" + funcType + ", section="
                + section + ", priority=" + priority + ", data="
                + data + "]";
    }

    public int comparePriority(ConfigInfo another) {
        // Negative when this priority is lower, so 2 against 5 gives -3 and the lower priority
        // sorts first.
        return priority - another.priority;
    }

    private int funcType;
    private String section;
    private int priority;
    private String data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes funcType, section, priority and data in this order, and the Parcel constructor
        // reads them back in the same order, so any change must be made in both places.
        dest.writeInt(funcType);
        dest.writeString(section);
        dest.writeInt(priority);
        dest.writeString(data);

    }

    /**
     * Required by the Parcelable contract so that instances can be rebuilt from a Parcel.
     */
    public static final Parcelable.Creator<ConfigInfo> CREATOR =
            new Parcelable.Creator<ConfigInfo>() {

                @Override
                public ConfigInfo createFromParcel(Parcel source) {
                    return new ConfigInfo(source);
                }

                @Override
                public ConfigInfo[] newArray(int size) {
                    return new ConfigInfo[size];
                }

            };

    public ConfigInfo(Parcel source) {
        funcType = source.readInt();
        section = source.readString();
        priority = source.readInt();
        data = source.readString();
    }

}
