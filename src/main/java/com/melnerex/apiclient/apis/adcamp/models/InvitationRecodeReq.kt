/*
 * Paging request holding a page size and a page number.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class InvitationRecodeReq(val pageSize:Int,val pageNum:Int)
