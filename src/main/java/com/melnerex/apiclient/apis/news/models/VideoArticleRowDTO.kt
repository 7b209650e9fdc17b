/*
 * Carries one video row between Android components as a Parcelable, with identity decided only by
 * id. The parcel constructor and writeToParcel must move the same fields in the same order. The
 * extra type property is declared outside the primary constructor and rides at the end of the
 * parcel, after every constructor field.
 */
package com.melnerex.apiclient.apis.news.models

import android.os.Parcel
import android.os.Parcelable
import com.melnerex.apiclient.apis.news.enums.VideoCategoryType

data class VideoArticleRowDTO(
    val id:Long,
    val videoCategoryType: VideoCategoryType,
    val title:String? ,
    val coverImg:String? ,
    var videoUrl:String? ,
    val authorName:String? ,
    val authorHeaderImgUrl:String? ,
    val publishTime:String? ,
    val publishTimeStr:String? ,
    val commentCount:Long ,
    val zanCount:Long ,
    val caiCount:Long ,
    val playCount:Long ,
    val duration:Int ,
    val durationStr:String? ,
    var sourceUrl:String?
):Parcelable {

    /**
     * Declared in the body, so the data class's copy(), toString() and component functions ignore
     * it; only the parcel code carries it, and it may be null.
     */
    var type: VideoCategoryType? = null


    /**
     * Two rows with the same id are equal even if every other field differs, so a HashSet or
     * distinct() keeps only the first row per id; hashCode follows the same id-only rule so hashed
     * collections stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is VideoArticleRowDTO && other.id==id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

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
        // Read after all primary fields because writeToParcel writes it last; the as? cast yields
        // null when null was written instead of throwing.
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

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeSerializable(videoCategoryType)
        parcel.writeString(title)
        parcel.writeString(coverImg)
        parcel.writeString(videoUrl)
        parcel.writeString(authorName)
        parcel.writeString(authorHeaderImgUrl)
        parcel.writeString(publishTime)
        parcel.writeString(publishTimeStr)
        parcel.writeLong(commentCount)
        parcel.writeLong(zanCount)
        parcel.writeLong(caiCount)
        parcel.writeLong(playCount)
        parcel.writeInt(duration)
        parcel.writeString(durationStr)
        parcel.writeString(sourceUrl)
        parcel.writeSerializable(type)
    }

    override fun describeContents(): Int {
        return 0
    }
}
