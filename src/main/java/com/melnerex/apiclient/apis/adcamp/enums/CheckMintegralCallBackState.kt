/*
 * Callback states: not called back yet, or called back with or without coins, the last because the
 * daily cap was reached.
 */
package com.melnerex.apiclient.apis.adcamp.enums

enum class CheckMintegralCallBackState(val value: String) {
    UnCallBack("UnCallBack"),//未回调
    CallBackAndGetCoin("CallBackAndGetCoin"),//已回调-并获取金币
    CallBackButNotGetCoin("CallBackButNotGetCoin"),//已回调-但未获取金币
    CallBackButNotGetCoinAndIsDailyLimit("CallBackButNotGetCoinAndIsDailyLimit")//已回调-但未获取金币(达到每日上限)
}
