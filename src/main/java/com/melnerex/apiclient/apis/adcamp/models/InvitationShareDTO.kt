package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.InvitationShareChannel
import com.melnerex.apiclient.apis.adcamp.enums.InvitationShareTemplate

/**
 * ShareChannel and ShareTemplate are non-null enums, so a response value matching no constant
 * fails deserialization rather than yielding null. ShareMultipleChannel holds plain strings, not
 * enum values.
 */
data class InvitationShareDTO(val Title:String?,
                              val Content:String?,
                              val LinkUrl:String?,
                              val ShareImg1:String?,
                              val ShareImg2:String?,
                              val ShareImg3:String?,
                              val ShareChannel:InvitationShareChannel,
                              val ShareTemplate:InvitationShareTemplate,
                              val ShareMultipleChannel:List<String>,
                              val ShareLocation:Int)
