package com.melnerex.apiclient.apis.adcamp.enums

// 奖励 文章类型  Enum
enum class RewardArticleType(val value:String) {
    
    //Article - 文章
    Article(value = "Article"),

    //Video - 视频
    Video(value = "Video")
}
