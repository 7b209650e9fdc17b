/*
 * Describes one video category by key, display text and visibility flag; equals compares all three
 * fields, as the generated data-class equality would.
 */
package com.melnerex.apiclient.apis.news.models

import com.melnerex.apiclient.apis.news.enums.VideoCategoryType

data class VideoArticleCategoryDTO(val key: VideoCategoryType, val display: String?,
                                   val isShow:Boolean) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else (other is VideoArticleCategoryDTO) && this.key == other.key && this.display == other.display && this.isShow == other.isShow
    }
}
