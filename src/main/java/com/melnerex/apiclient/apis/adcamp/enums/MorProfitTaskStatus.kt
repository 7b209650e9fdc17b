package com.melnerex.apiclient.apis.adcamp.enums

/**
 * Holds only Ready and On, the first two of the five values in MorProfitTaskShowState.
 */
enum class MorProfitTaskStatus(val value: String) {
    Ready("Ready"), //准备
    On("On"), //开始
}
