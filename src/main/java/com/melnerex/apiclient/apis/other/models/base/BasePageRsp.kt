/*
 * Paged response with total and hasNext; base fields start empty and unsuccessful.
 */
package com.melnerex.apiclient.apis.other.models.base

class BasePageRsp<BusinessParam>(
    var total: Long,
    var hasNext: Boolean,
    var rows: Array<BusinessParam>? = null
) :
    BaseRsp<BusinessParam>("", "", false, "", "", null)
