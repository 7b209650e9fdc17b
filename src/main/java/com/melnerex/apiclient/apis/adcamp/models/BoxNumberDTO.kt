/*
 * Opened and openable box counts, time left before next box, gold total.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class BoxNumberDTO (
    /**当前开启的个数*/
    val openBoxNumber:Int,
    /**可开启的个数*/
    val closeBoxNumber:Int,
    /**当前可开宝箱时间剩余时间*/
    val nextBoxTime:Int,
    val allGold:Long
) {}
