/*
 * Carries one news article row between Android components as a Parcelable. The secondary
 * constructor reads the fields in the same order that writeToParcel writes them. The mutable type
 * field goes last, as a Serializable, and CREATOR hands that constructor to the platform. Identity
 * rests on id alone, so two rows with the same id but different titles are equal and hash alike.
 */
package com.melnerex.apiclient.apis.news.models

import android.os.Parcel
import android.os.Parcelable
import com.melnerex.apiclient.apis.news.enums.NewsCategoryType

data class NewsArticleRowDTO(val id:Long,val title:String?,val coverImgs:List<String>,val publishTime:String?,val publishTimeStr:String?,val authorName:String?,
    val authorHeaderImgUrl:String?,val readCount:Long,val commentCount:Long):Parcelable{

    /**
     * Since type is outside the primary constructor, copy() returns a row whose type is null, and
     * the generated toString omits it.
     */
    var type:NewsCategoryType? = null

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.createStringArrayList() ?: ArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong()) {
        // A value that is not a NewsCategoryType is read as null rather than throwing.
        type = parcel.readSerializable() as? NewsCategoryType
    }

    override fun equals(other: Any?): Boolean {
        return (other != null) && (other is NewsArticleRowDTO) && (this.id == other.id)
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeStringList(coverImgs)
        parcel.writeString(publishTime)
        parcel.writeString(publishTimeStr)
        parcel.writeString(authorName)
        parcel.writeString(authorHeaderImgUrl)
        parcel.writeLong(readCount)
        parcel.writeLong(commentCount)
        // This write must stay last to match the read after the primary arguments in the parcel
        // constructor.
        parcel.writeSerializable(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewsArticleRowDTO> {
        override fun createFromParcel(parcel: Parcel): NewsArticleRowDTO {
            return NewsArticleRowDTO(parcel)
        }

        override fun newArray(size: Int): Array<NewsArticleRowDTO?> {
            return arrayOfNulls(size)
        }
    }

}
