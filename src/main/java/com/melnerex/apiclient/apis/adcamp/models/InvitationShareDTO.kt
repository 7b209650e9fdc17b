/*
 * Describes one share option: text, a link, up to three images, a channel and template enum, extra
 * channel names and an Int location.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.InvitationShareChannel
import com.melnerex.apiclient.apis.adcamp.enums.InvitationShareTemplate

/**
 * Text and image fields may be null; the enums, channel list and location must be supplied.
 */
data class InvitationShareDTO(val title:String?,
                              val content:String?,
                              val linkUrl:String?,
                              val shareImg1:String?,
                              val shareImg2:String?,
                              val shareImg3:String?,
                              val shareChannel:InvitationShareChannel,
                              val shareTemplate:InvitationShareTemplate,
                              val shareMultipleChannel:List<String>,
                              val shareLocation:Int)
