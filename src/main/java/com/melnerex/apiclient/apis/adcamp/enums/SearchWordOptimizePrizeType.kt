package com.melnerex.apiclient.apis.adcamp.enums

// 提交搜索词优化建议奖励类型
enum class SearchWordOptimizePrizeType(val value:String){

    //FivePrize
    FivePrize(value = "FivePrize"),

    //TenPrize
    TenPrize(value = "TenPrize"),

    //FifteenPrize
    FifteenPrize(value = "FifteenPrize"),


}
