package com.melnerex.apiclient.apis.adcamp.models

/**
 * 我的徒弟信息
 * @param ApprenticeInfos 徒弟信息
 */
data class GetMyApprenticeRankListRsp(
    val apprenticeInfos: List<ApprenticeInfo>
)
