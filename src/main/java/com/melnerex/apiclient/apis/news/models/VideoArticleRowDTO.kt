package com.melnerex.apiclient.apis.news.models

import android.os.Parcel
import android.os.Parcelable
import com.melnerex.apiclient.apis.news.enums.VideoCategoryType

/**
 * VideoUrl and SourceUrl are var so they can be replaced after parsing. The other constructor
 * fields are fixed.
 */
data class VideoArticleRowDTO(
    val Id:Long,
    val VideoCategoryType: VideoCategoryType,
    val Title:String? ,
    val CoverImg:String? ,
    var VideoUrl:String? ,
    val AuthorName:String? ,
    val AuthorHeaderImgUrl:String? ,
    val PublishTime:String? ,
    val PublishTimeStr:String? ,
    val CommentCount:Long ,
    val ZanCount:Long ,
    val CaiCount:Long ,
    val PlayCount:Long ,
    val Duration:Int ,
    val DurationStr:String? ,
    var SourceUrl:String?
):Parcelable {

    /**
     * This is not a constructor parameter, so data-class copy and toString leave it out. It is
     * carried across a parcel separately.
     */
    var type: VideoCategoryType? = null


    /**
     * Two rows are equal whenever their Id matches, even if title, counts or URLs differ.
     */
    override fun equals(other: Any?): Boolean {
        return other is VideoArticleRowDTO && other.Id==Id
    }

    /**
     * Reads must follow the exact order and types of writeToParcel. Moving, adding or dropping one
     * field shifts every later read, so both methods must change together.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readSerializable() as VideoCategoryType,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
        // The constructor reads type last, after the primary-constructor fields, because
        // writeToParcel writes it last. The safe cast leaves it null when null was written.
        type = parcel.readSerializable() as? VideoCategoryType
    }

    companion object CREATOR : Parcelable.Creator<VideoArticleRowDTO> {
        override fun createFromParcel(parcel: Parcel): VideoArticleRowDTO {
            return VideoArticleRowDTO(parcel)
        }

        override fun newArray(size: Int): Array<VideoArticleRowDTO?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The write order is the parcel format, and the parcel constructor reads in this same
     * sequence. VideoCategoryType and type go through writeSerializable, not writeString.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(Id)
        parcel.writeSerializable(VideoCategoryType)
        parcel.writeString(Title)
        parcel.writeString(CoverImg)
        parcel.writeString(VideoUrl)
        parcel.writeString(AuthorName)
        parcel.writeString(AuthorHeaderImgUrl)
        parcel.writeString(PublishTime)
        parcel.writeString(PublishTimeStr)
        parcel.writeLong(CommentCount)
        parcel.writeLong(ZanCount)
        parcel.writeLong(CaiCount)
        parcel.writeLong(PlayCount)
        parcel.writeInt(Duration)
        parcel.writeString(DurationStr)
        parcel.writeString(SourceUrl)
        parcel.writeSerializable(type)
    }

    override fun describeContents(): Int {
        return 0
    }
}
