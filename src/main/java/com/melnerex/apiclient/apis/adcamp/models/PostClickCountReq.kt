package com.melnerex.apiclient.apis.adcamp.models

/**
 * 添加点击统计数据接口
 */
data class PostClickCountReq
(
    /// 广告Id
    val bannerId:Long
){

}
