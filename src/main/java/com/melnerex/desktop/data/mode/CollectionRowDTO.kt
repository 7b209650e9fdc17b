package com.melnerex.desktop.data.mode

import android.os.Parcel
import android.os.Parcelable

data class CollectionRowDTO(
    val Id: Long,
    val Title: String?,
    val CoverImgs: List<String>,
    val CoverImg: String?,
    val PublishTime: String?,
    val PublishTimeStr: String?,

    val AuthorName: String?,
    val AuthorHeaderImgUrl: String?,
    val ReadCount: Long,
    val CommentCount: Long,
    val DurationStr: String?
) : Parcelable {
    /**
     * Fields must be read in exactly the order writeToParcel writes them; a null cover list is
     * read back as an empty list.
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

    /**
     * Write order is the wire format shared with the Parcel constructor, so reordering or adding a
     * field here means changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(Id)
        parcel.writeString(Title)
        parcel.writeStringList(CoverImgs)
        parcel.writeString(CoverImg)
        parcel.writeString(PublishTime)
        parcel.writeString(PublishTimeStr)
        parcel.writeString(AuthorName)
        parcel.writeString(AuthorHeaderImgUrl)
        parcel.writeLong(ReadCount)
        parcel.writeLong(CommentCount)
        parcel.writeString(DurationStr)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android runtime finds it as the static field when rebuilding the object
     * from a Parcel.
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
