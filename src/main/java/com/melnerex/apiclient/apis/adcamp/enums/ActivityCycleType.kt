/*
 * Cycle kinds for an activity, each carrying its own name as value.
 */
package com.melnerex.apiclient.apis.adcamp.enums

enum class ActivityCycleType(val value: String) {
    everyday("everyday"),//每天
    daterange("daterange")//日期段
}
