package com.melnerex.apiclient.apis.adcamp.models

/**
 * Strings are nullable so a missing field deserializes to null; each ModulesN text pairs with its
 * ModulesNHeight, and the heights are non-null Ints, so an absent height needs a default from the
 * deserializer. InvitationShare is a non-null list.
 */
data class InvitationBaseDTO(val Title:String?,
                             val Content:String?,
                             val QRCodeUrl:String?,
                             val Remark:String?,
                             val Modules1:String?,
                             val Modules1Height:Int,
                             val Modules2:String?,
                             val Modules2Height:Int,
                             val Modules3:String?,
                             val Modules3Height:Int,
                             val Modules4:String?,
                             val Modules4Height:Int,
                             val InvitationShare:List<InvitationShareDTO>)
