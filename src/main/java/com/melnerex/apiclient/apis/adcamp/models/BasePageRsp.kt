package com.melnerex.apiclient.apis.adcamp.models

/**
 * The parent is built with empty strings, false and null, so a page response has IsSuccess false
 * unless set elsewhere.
 */
class BasePageRsp<BusinessParam>(
    totalCount:Long,
    hasNext:Boolean,
    pageRows:Array<BusinessParam>? = null)
    :BaseRsp<BusinessParam>("","",false,"","",null){
    var Total: Long = 0
    var HasNext:Boolean = false
    var Rows: Array<BusinessParam>? = null

    /**
     * Copies constructor arguments into mutable properties, so callers may later reassign Total,
     * HasNext or Rows.
     */
    init{
        this.Total = totalCount
        this.HasNext = hasNext
        this.Rows = pageRows
    }
}
