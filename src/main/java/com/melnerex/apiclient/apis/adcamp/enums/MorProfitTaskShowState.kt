package com.melnerex.apiclient.apis.adcamp.enums

/**
 * Received means the reward can be claimed; Finished ends the current round.
 */
enum class MorProfitTaskShowState(val value: String) {
    Ready("Ready"), //准备
    On("On"), //开始
    Wait("Wait"), // 等待
    Received("Received"), // 奖励可领取
    Finished("Finished"), //本轮结束
}
