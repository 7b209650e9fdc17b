/*
 * Holds one page of topic-and-reply rows plus status and paging fields; every property is mutable
 * and reads as null, false or zero until it is assigned.
 */
package com.melnerex.desktop.data.mode

import java.io.Serializable

/**
 * Both this class and RowsBean implement Serializable, so an instance with rows can go through
 * Java serialization only when the list object is serializable too.
 */
class Suggestion : Serializable {
    var isIsSuccess: Boolean = false
    var msg: String? = null
    var total: Int = 0
    var code: String? = null
    var isHasNext: Boolean = false
    var currentPageNum: Int = 0
    var rspTime: String? = null

    var rows: List<RowsBean>? = null

    class RowsBean : Serializable {
        var isIsRead: Boolean = false
        var id: Int = 0
        var replySysId: Int = 0
        var addTime: String? = null
        var replyContent: String? = null
        var replyImg1: String? = null
        var replyImg2: String? = null
        var replyImg3: String? = null
        var replySysName: String? = null
        var replyTime: String? = null
        var topicContent: String? = null
        var topicImg1: String? = null
        var topicImg2: String? = null
        var topicImg3: String? = null
        var topicState: String? = null
        var topicType: String? = null
    }
}
