package com.melnerex.apiclient.apis.adcamp.models

//WithdrawListReq 提现列表请求参数
data class WithdrawListReq(
    /**
     * 每页大小
     */
    val pageSize: Int,

    /**
     * 当前页数
     */
    val pageNum: Int
)
