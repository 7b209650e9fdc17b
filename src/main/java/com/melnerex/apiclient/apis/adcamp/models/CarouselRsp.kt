/*
 * Carousel entry with a nullable user head and description text.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class CarouselRsp (
    /**用户头信息*/
    val userHead:String?,
    /**描述*/
    val text:String?
) {
}
