package com.melnerex.apiclient.apis.news.models

import android.os.Parcel
import android.os.Parcelable
import com.melnerex.apiclient.apis.news.enums.NewsCategoryType

data class NewsArticleRowDTO(val Id:Long,val Title:String?,val CoverImgs:List<String>,val PublishTime:String?,val PublishTimeStr:String?,val AuthorName:String?,
    val AuthorHeaderImgUrl:String?,val ReadCount:Long,val CommentCount:Long):Parcelable{

    /**
     * Declared outside the primary constructor, so copy, toString and the generated members ignore
     * it and it must be parceled by hand.
     */
    var type:NewsCategoryType? = null

    /**
     * Reads values in exactly the order writeToParcel writes them; reordering one side without the
     * other misaligns every later field.
     */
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
        // Written last, so read last; any value that is not a NewsCategoryType becomes null.
        type = parcel.readSerializable() as? NewsCategoryType
    }

    override fun equals(other: Any?): Boolean {
        // Rows count as equal when their Id matches, whatever their other fields hold.
        return (other != null) && (other is NewsArticleRowDTO) && (this.Id == other.Id)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(Id)
        parcel.writeString(Title)
        parcel.writeStringList(CoverImgs)
        parcel.writeString(PublishTime)
        parcel.writeString(PublishTimeStr)
        parcel.writeString(AuthorName)
        parcel.writeString(AuthorHeaderImgUrl)
        parcel.writeLong(ReadCount)
        parcel.writeLong(CommentCount)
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
