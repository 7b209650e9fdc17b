package com.melnerex.apiclient.apis.adcamp.enums

//提现 审核类型 
enum class WithdrawalAuditType (val value:String){
    
//审核
         Audit(value = "Audit"),

//自动审核
         AutoAudit(value = "AutoAudit"),
         
    
}
