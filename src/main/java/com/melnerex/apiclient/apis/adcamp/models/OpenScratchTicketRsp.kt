package com.melnerex.apiclient.apis.adcamp.models

/**
 * 开启刮刮乐刮票接口
 */
data class OpenScratchTicketRsp
(
    /**
     * 是否开启成功
     */
    val isReward:Boolean,

    /// 奖励类型
    /// 1喜钻
    /// 2抵用券
    /// 3店内优惠卡
    val rewardType:Int,

    //喜钻数量
    val rewardAmount:Double,

    //抵用券描述
    val rewardDes:String?
){

}
