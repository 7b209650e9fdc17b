/*
 * Holds one page of coin-flow records from a paged response: status fields, total, currentPageNum
 * and isHasNext describe the page, and rows lists RowsBean entries with integer onPrice and
 * afterPrice values.
 */
package com.melnerex.desktop.data.mode

import com.google.gson.annotations.SerializedName

class CoinFlowAmout {
    var isIsSuccess = false
    var total = 0
    var currentPageNum = 0
    var rspTime: String? = null
    var code: String? = null
    var msg: String? = null


    /**
     * Null until set, so callers check it before iterating.
     */
    var rows: List<RowsBean>? = null

    var isHasNext = false

    class RowsBean {
        var id = 0
        var userId = 0
        var appId = 0
        var onPrice = 0
        var afterPrice = 0
        var flowType: String? = null
        var reason: String? = null
        var addTime: String? = null

        // Bound to a key that holds a captured log line
        @SerializedName("AddTime 06-04 10:14:22.096 21180-22448/com.yj.kankanzhuan I/OhHttpClient: ")
        var loggedAddTime: String? =
           null
    }
}
