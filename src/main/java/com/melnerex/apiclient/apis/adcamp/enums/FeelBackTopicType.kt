package com.melnerex.apiclient.apis.adcamp.enums

/**
 * Other is the catch-all topic type for feedback that fits no named category.
 */
enum class FeelBackTopicType(val value: String) {
    Task("Task"), //任务
    Withdraw("Withdraw"), //提现
    Invitation("Invitation"), //邀请
    Other("Other"), //其他
}
