/*
 * Holds one page of rows with status and paging fields; each row pairs a Double totalAmount with
 * an invitee user id, a creation time and a nickname.
 */
package com.melnerex.desktop.data.mode

class YqRecode {

    var isIsSuccess: Boolean = false
    var msg: String? = null
    var code: String? = null
    var reqId: String? = null
    var rspTime: String? = null
    var total: Int = 0
    var isHasNext: Boolean = false
    var currentPageNum: Int = 0

    var rows: List<RowsBean>? = null

    class RowsBean {
        var totalAmount: Double = 0.toDouble()
        var inviteesUserId: Int = 0
        var createTime: String? = null
        var nickName: String? = null
    }

}
