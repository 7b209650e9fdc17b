/*
 * Data holder wrapping only a list of flow type strings.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class GetTodayUserGoldCoinFlowAmountList(
    /**
     * 流水类型列表
     */
    val flowTypes: List<String>,
)
