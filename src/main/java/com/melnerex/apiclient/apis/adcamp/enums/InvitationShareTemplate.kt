package com.melnerex.apiclient.apis.adcamp.enums

 /**
  * Three share template kinds, each with a value string identical to its name.
  */
 enum class InvitationShareTemplate(val value: String) {
    LinkThumbnails("LinkThumbnails"),
    FontLink("FontLink"),
    ImageQRcode("ImageQRcode"),
}
