/*
 * Lets one collection row travel between Android components as a Parcelable: writeToParcel
 * flattens the eleven fields in declaration order, and CREATOR.createFromParcel rebuilds the
 * object through the Parcel constructor, which reads them back in that same order.
 */
package com.melnerex.desktop.data.mode

import android.os.Parcel
import android.os.Parcelable

data class CollectionRowDTO(
    val id: Long,
    val title: String?,
    val coverImgs: List<String>,
    val coverImg: String?,
    val publishTime: String?,
    val publishTimeStr: String?,

    val authorName: String?,
    val authorHeaderImgUrl: String?,
    val readCount: Long,
    val commentCount: Long,
    val durationStr: String?
) : Parcelable {
    /**
     * Each read must match writeToParcel's order, since most fields are strings and a swap would
     * shift values silently; a null cover list falls back to an empty ArrayList to fit the
     * non-null coverImgs.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.createStringArrayList() ?: ArrayList<String>(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeStringList(coverImgs)
        parcel.writeString(coverImg)
        parcel.writeString(publishTime)
        parcel.writeString(publishTimeStr)
        parcel.writeString(authorName)
        parcel.writeString(authorHeaderImgUrl)
        parcel.writeLong(readCount)
        parcel.writeLong(commentCount)
        parcel.writeString(durationStr)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion as the static CREATOR field when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<CollectionRowDTO> {
        override fun createFromParcel(parcel: Parcel): CollectionRowDTO {
            return CollectionRowDTO(parcel)
        }

        override fun newArray(size: Int): Array<CollectionRowDTO?> {
            return arrayOfNulls(size)
        }
    }
}
