package com.melnerex.apiclient.apis.adcamp.models

/**
 * Amounts are Double, so sums of income may carry rounding error; CreateTime stays a raw string
 * with no date parsing here. Only the user id, amounts and flag are non-null.
 */
data class InvitationRecodeDTO(val InviteesUserId:Long,
                               val NickName:String?,
                               val TotalAmount:Double,
                               val CreateTime:String?,
                               val UserHead:String?,
                               val InvitationIncome:Double,
                               val InviteesIncome:Double,
                               val IsBreakIncome:Boolean)
