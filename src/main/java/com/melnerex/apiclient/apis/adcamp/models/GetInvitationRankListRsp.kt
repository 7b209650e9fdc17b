package com.melnerex.apiclient.apis.adcamp.models

/**
 * 邀请排行
 * @param MyRank 当前用户排名
 * @param Rank 排行榜
 * @param RankDate 更新时间
 */
data class GetInvitationRankListRsp(
    val myRank: Int,
    val rank: List<RankInfo>,
    val rankDate: String?
)
