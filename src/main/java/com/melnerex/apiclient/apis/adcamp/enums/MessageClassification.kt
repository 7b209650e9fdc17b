package com.melnerex.apiclient.apis.adcamp.enums

/**
 * Three message classifications, with value strings that repeat the constant names exactly.
 */
enum class MessageClassification(val value: String) {
    SysMessage("SysMessage"), //系统消息
    HotActivity("HotActivity"), //热门活动
    Other("Other"), //其他
}
