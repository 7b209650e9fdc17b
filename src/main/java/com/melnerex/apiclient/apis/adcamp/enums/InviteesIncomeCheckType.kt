package com.melnerex.apiclient.apis.adcamp.enums

/**
 * Two income check kinds, each with a value string equal to its name.
 */
enum class InviteesIncomeCheckType(val value: String) {
    TaskIncome("TaskIncome"),
    ReadIncome("ReadIncome"),
}
