package com.melnerex.apiclient.apis.adcamp.enums

//奖品分类 
enum class PrizeCatetory (val value:String) {
    
    //金币
    Coins(value = "Coins"), 

    //现金
    Cash(value = "Cash"),
    
    // 双倍卡
    Doublecard(value = "Doublecard"),
    
    // 谢谢参与
    Nothing(value = "Nothing"),
    
    // 额外奖励
    Additionalrewards(value = "Additionalrewards")
    
}
