/*
 * Data holder for one marquee entry with a nullable user name, a prize category and a prize count
 * held as a double.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.PrizeCatetory

data class HorseraceLamp(
    /**
     * 用户名称
     */
    val userName: String?,
    /**
     * 礼品类型
     */
    val prizeCatetory: PrizeCatetory,
    /**
     * 获得礼品数量
     */
    val prizeCount: Double,
)
