/*
 * Short video category that can be written to and rebuilt from an Android Parcel.
 */
package com.melnerex.apiclient.apis.collies.models.rsp

import android.os.Parcel
import android.os.Parcelable

data class ShortVideoCategoryBean constructor(
    val id: Int = -1,
    val name: String = "",
    val coverImgUrl: String = ""
) : Parcelable {
    /**
     * Reads id, name, then coverImgUrl, the order writeToParcel writes them; a null string throws
     * at the !! check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(coverImgUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find it; newArray returns an array of nulls.
     */
    companion object CREATOR : Parcelable.Creator<ShortVideoCategoryBean> {
        override fun createFromParcel(parcel: Parcel): ShortVideoCategoryBean = ShortVideoCategoryBean(parcel)
        override fun newArray(size: Int): Array<ShortVideoCategoryBean?> = arrayOfNulls(size)
    }
}
