/*
 * Describes one short-video row from the service and makes it Parcelable so it can pass between
 * Android components. The secondary constructor reads fields in the order writeToParcel writes
 * them, and CREATOR hands that constructor to the platform for single items and arrays.
 */
package com.melnerex.apiclient.apis.collies.models.rsp

import android.os.Parcel
import android.os.Parcelable

data class ShortVideoRowBean(
    val id: Long = 0,// 视频Id
    val title: String = "",// 标题
    val coverImg: String = "",// 视频封面图
    val url: String = "",// 外链地址
    val height: Int = 0,
    val width: Int = 0,
    val bitRate:Int = 0,
    val duration:Int = 0,
    val capacity:Float = 0F,
    val isAdultLimit:Boolean = false, // 是否为成人限制性
) : Parcelable{
    /**
     * Reads must mirror writeToParcel field for field, since reordering either side shifts every
     * later value; the string reads use !! because only non-null strings are written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(coverImg)
        parcel.writeString(url)
        parcel.writeInt(height)
        parcel.writeInt(width)
        parcel.writeInt(bitRate)
        parcel.writeInt(duration)
        parcel.writeFloat(capacity)
        // The Boolean travels as one byte, 1 or 0, and the constructor treats any nonzero byte as
        // true.
        parcel.writeByte(if (isAdultLimit) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Parcelable looks up a static field of that name.
     */
    companion object CREATOR : Parcelable.Creator<ShortVideoRowBean> {
        override fun createFromParcel(parcel: Parcel): ShortVideoRowBean {
            return ShortVideoRowBean(parcel)
        }

        override fun newArray(size: Int): Array<ShortVideoRowBean?> {
            return arrayOfNulls(size)
        }
    }
}
