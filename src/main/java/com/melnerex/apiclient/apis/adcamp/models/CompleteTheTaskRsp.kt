/*
 * Holds a Long goldPrize, Int read counters and limits, and an isNextTask flag.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class CompleteTheTaskRsp(
    val goldPrize: Long,
    val haveReadNum: Int,
    val totalReadNum: Int,
    val readTime: Int,
    val limitReadNum: Int,
    val isNextTask: Boolean
)
