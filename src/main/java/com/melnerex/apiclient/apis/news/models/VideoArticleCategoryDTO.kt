package com.melnerex.apiclient.apis.news.models

import com.melnerex.apiclient.apis.news.enums.VideoCategoryType

data class VideoArticleCategoryDTO(val Key: VideoCategoryType, val Display: String?,
                                   val IsShow:Boolean) {
    /**
     * Equal only when Key, Display and IsShow all match; the same reference returns true at once.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else (other is VideoArticleCategoryDTO) && this.Key == other.Key && this.Display == other.Display && this.IsShow == other.IsShow
    }
}
