package com.melnerex.apiclient.apis.adcamp.enums

//刮刮乐奖品分类类型
enum class PrizeCatetoryType(val value:String){

    //JB
    JB(value = "JB"),

    //XJ
    XJ(value = "XJ"),

    //JBFBK
    JBFBK(value = "JBFBK"),

    //BZJ
    BZJ(value = "BZJ"),
}
