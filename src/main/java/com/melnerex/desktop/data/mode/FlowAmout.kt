/*
 * Holds one page of flow records with paging flags and status text; unlike CoinFlowAmout rows,
 * each RowsBean has nullable Int ids and a Double onPrice.
 */
package com.melnerex.desktop.data.mode

class FlowAmout {
    var isIsSuccess = false
    var isHasNext = false
    var total = 0
    var currentPageNum = 0
    var rspTime: String? = null
    var code: String? = null
    var msg: String? = null
    var reqId: String? = null
    var rows: List<RowsBean>? = null

    class RowsBean {
        var id: Int? = null
        var userId: Int? = null
        var flowType: String? = null
        var onPrice = 0.0
        var reason: String? = null
        var addTime: String? = null
    }
}
