package com.melnerex.apiclient.apis.collies.models.rsp

import android.os.Parcel
import android.os.Parcelable

data class ShortVideoCategoryBean constructor(
    val Id: Int = -1,
    val Name: String = "",
    val CoverImgUrl: String = ""
) : Parcelable {
    /**
     * Reads must follow the write order below: Id, then Name, then CoverImgUrl.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Changing this order breaks the parcel constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(Id)
        parcel.writeString(Name)
        parcel.writeString(CoverImgUrl)
    }

    /**
     * Zero means no file descriptors are carried.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShortVideoCategoryBean> {
        override fun createFromParcel(parcel: Parcel): ShortVideoCategoryBean = ShortVideoCategoryBean(parcel)
        override fun newArray(size: Int): Array<ShortVideoCategoryBean?> = arrayOfNulls(size)
    }
}
