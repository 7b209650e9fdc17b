/*
 * Response data holder wrapping a list of withdrawal option items.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class GetSystemWithdrawInfoRsp(
    /**
     * 列表
     */
    val list: List<GetSystemWithdrawInfoItem>,
)
