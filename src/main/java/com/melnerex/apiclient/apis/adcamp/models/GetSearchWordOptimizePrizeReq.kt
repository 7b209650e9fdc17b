/*
 * Request data holder carrying one enum value that selects the prize type.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.SearchWordOptimizePrizeType

data class GetSearchWordOptimizePrizeReq(
    /**
     * 礼品类型
     */
    val prizeType: SearchWordOptimizePrizeType,
)
