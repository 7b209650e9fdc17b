/*
 * Holds one page of transaction rows with status and paging fields; each row keeps an Int amount,
 * an id, and nullable time, state and channel strings.
 */
package com.melnerex.desktop.data.mode

class TxRecord {
    var rspTime: String? = null
    var code: String? = null
    var isHasNext: Boolean = false
    var total: Int = 0
    var currentPageNum: Int = 0
    var isIsSuccess: Boolean = false
    var msg: String? = null
    var reqId: String? = null

    var rows: List<RowsBean>? = null

    class RowsBean {
        var amount: Int = 0
        var id: Int = 0
        var createTime: String? = null
        var state: String? = null
        var thirdChannel: String? = null
    }
}
