package com.melnerex.apiclient.apis.adcamp.enums

/**
 * Three message states, each with a value string matching its constant name.
 */
enum class MessageState (val value: String) {
    Normal("Normal"), //正常
    Deleted("Deleted"), //已删除
    Sending("Sending"), //待发送
}
