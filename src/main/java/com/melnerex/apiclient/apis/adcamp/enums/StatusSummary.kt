package com.melnerex.apiclient.apis.adcamp.enums

// 状态总结enum
enum class StatusSummary(val value:String) {
    
    //Normal
    Normal(value = "Normal"), 

    //Disable
    Disable(value = "Disable"),
    
   //Deleted
    Deleted(value = "Deleted"),
    
    
}
