/*
 * Immutable reply whose seven fields are all non-null: read counts, a Long goldPrize, readTime, a
 * MoreProfitTimeUnitType and isNextTask.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.MoreProfitTimeUnitType

data class ApplyTheTaskRsp (


    val haveReadNum: kotlin.Int,


    val totalReadNum: kotlin.Int,


    val goldPrize: kotlin.Long,


    val readTime: kotlin.Int,


    val dateTimeUnit: MoreProfitTimeUnitType,


    val limitReadNum: kotlin.Int,


    val isNextTask: kotlin.Boolean

)
