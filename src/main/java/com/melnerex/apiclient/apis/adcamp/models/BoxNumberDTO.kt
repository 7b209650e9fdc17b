package com.melnerex.apiclient.apis.adcamp.models

/**
 * Counts are Int while AllGold is Long, so gold totals can exceed Int range.
 */
data class BoxNumberDTO (
    /**当前开启的个数*/
    val OpenBoxNumber:Int,
    /**可开启的个数*/
    val CloseBoxNumber:Int,
    /**当前可开宝箱时间剩余时间*/
    val NextBoxTime:Int,
    val AllGold:Long
) {}
