package com.melnerex.apiclient.apis.adcamp.enums

/**
 * Topic states whose value strings match their constant names exactly, so valueOf round-trips each
 * of them.
 */
enum class FeelBackTopicState(val value: String) {
    WaitingForReply("WaitingForReply"), //等待回复
    Replied("Replied"), //已回复
    Deleted("Deleted"), //已删除
}
