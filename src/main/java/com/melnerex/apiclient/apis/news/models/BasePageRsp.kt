package com.melnerex.apiclient.apis.news.models

/**
 * 基础分页响应对象
 */
class BasePageRsp<BusinessParam>(
    /**
     * 总数
     */
    var total: Long,

    /**
     * 有下一页
     */
    var hasNext: Boolean,



    /**
     * 数据行
     */
    var rows: Array<BusinessParam>? = null

) : BaseRsp<BusinessParam>(
    "", "", false, "", "", null
) {


}
