package com.melnerex.apiclient.apis.adcamp.enums

//新手用户活动类型
enum class NoviceUserActivityType(val value:String) {
    
    //完善偏好 任务
    CompletePreferenceTask(value = "CompletePreferenceTask"),
    
    //逛一逛赚钱攻略 任务
    BrowseProfitMakingSTrategy(value = "BrowseProfitMakingSTrategy"),
    
    //绑定手机号 任务
    BindMoblie(value = "BindMoblie"),
    
    // 完成体验任务
    CompleteExperienceTask(value = "CompleteExperienceTask"),
    
    //邀请朋友 任务
    Invitation(value = "Invitation")
}
