package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.PopupWindowType

/**
 * 广告详情
 * @param AdvertisementId 广告id
 * @param ImageUrl 广告图片
 * @param AdUrl 广告链接网址
 * @param AdTitle 广告标题
 * @param AdveringSpaceId 投放栏位id
 * @param AdCompany 投放RSS名称
 * @param Remark 文章摘要
 * @param LinkCategory 链接类型
 * @param LinkUrl 链接地址
 */
data class GetH5AdRsp(
    val advertisementId: Long,
    val imageUrl: String?,
    val adUrl: String?,
    val adTitle: String?,
    val adveringSpaceId: Long,
    val adCompany : String?,
    val remark: String?,
    val linkCategory: PopupWindowType,
    val linkUrl: String?
)
