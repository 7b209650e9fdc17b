/*
 * Callback contract that InsertConvertor queries at each slot. shouldInsert keeps the loop going,
 * and a round adds items only when both getValidator and getTransformer return non-null.
 * maxInsertCount is one shared mutable cap read by every convertor.
 */
package com.melnerex.universal.business.ad.x.list

import com.melnerex.universal.business.ad.x.core.AdItemTransformer
import com.melnerex.universal.business.ad.x.core.Validator

interface Inserter {
    /**
     * 插入属性
     * @params insertInfo：插入参数
     */
    fun shouldInsert(insertInfo: InsertInfo): Boolean

    /**
     * 插入时选择的验证器
     * @params insertInfo：插入参数
     */
    fun getValidator(insertInfo: InsertInfo): Validator?

    /**
     * 插入时选择的转换器
     * @params insertInfo：插入参数
     */
    fun getTransformer(insertInfo: InsertInfo): AdItemTransformer?

    companion object {
        /**
         * 最多插入广告数量
         */
        var maxInsertCount: Int = 10
    }
}
