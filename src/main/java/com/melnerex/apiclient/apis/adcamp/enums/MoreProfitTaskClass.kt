package com.melnerex.apiclient.apis.adcamp.enums

/**
 * Six task classes that mix lowercase and capitalized names. Each value follows its name exactly,
 * so matching by string is case-sensitive.
 */
enum class MoreProfitTaskClass(val value: String) {
    news("news"),
    novel("novel"),
    interactiveAdver("interactiveAdver"),
    videoAdver("videoAdver"),
    Other("Other"),
    IncentiveVideo("IncentiveVideo"),
}
