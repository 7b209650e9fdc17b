/*
 * Holds a single record detail, with status fields at the top level and the record itself in
 * busParam, which stays null until it is set.
 */
package com.melnerex.desktop.data.mode

/**
 * 提现记录详情
 */
class TxRecordDetail {

    var isIsSuccess: Boolean = false
    var msg: String? = null
    var code: String? = null
    var reqId: String? = null
    var rspTime: String? = null

    var busParam: BusParamBean? = null

    class BusParamBean {

        /**
         * Amount, amountToCredit and fees are whole Int values here, unlike the Double money
         * fields in UserInfoMode.
         */
        var amount: Int = 0
        var amountToCredit: Int = 0
        var thirdPayeeNickName: String? = null
        var state: String? = null
        var fees: Int = 0
        var thirdChannel: String? = null
        var batchNo: String? = null
        var remark: String? = null
        var userId: Int = 0
        var id: Int = 0
        var thirdPayeeRealName: String? = null
        var createTime: String? = null
        var thirdPayeeAccount: String? = null
        var auditedTime: String? = null
        var getCashTime: String? = null
    }
}
