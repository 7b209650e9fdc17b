/*
 * Page of rows plus total and hasNext; every BaseRsp field is passed blank: empty strings, false,
 * null.
 */
package com.melnerex.apiclient.apis.adcamp.models

class BasePageRsp<BusinessParam>(
    totalCount:Long,
    hasNext:Boolean,
    pageRows:Array<BusinessParam>? = null)
    :BaseRsp<BusinessParam>("","",false,"","",null){
    var total: Long = 0
    var hasNext:Boolean = false
    var rows: Array<BusinessParam>? = null

    /**
     * Replaces the 0/false/null initializers above.
     */
    init{
        this.total = totalCount
        this.hasNext = hasNext
        this.rows = pageRows
    }
}
