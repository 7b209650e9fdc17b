package com.melnerex.apiclient.apis.adcamp.enums

//搜狗发布位置名
enum class SogouAdveringSpaceName(val value:String) {
   
    //单卡
    single(value = "single"),
    
    //三卡
    three(value = "three"),
}
