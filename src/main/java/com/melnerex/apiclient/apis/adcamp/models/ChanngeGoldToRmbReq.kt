/*
 * Request carrying the Int count of R coins to exchange.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class ChanngeGoldToRmbReq (
    /**兑换R币数量*/
    val channgeCount:Int
) {}
