/*
 * Defines how raw ad data becomes list items, and lets several transformers be chained so their
 * outputs are concatenated.
 */
package com.melnerex.universal.business.ad.x.core

import com.melnerex.universal.recyclerview.item.base.BaseItem

/**
 * 广告适配器
 */
interface AdItemTransformer {
    /**
     * 将广告数据转化为列表数据，可以为空
     */
    fun toItem(data: List<Any>): List<BaseItem>

    companion object {
        /**
         * 将多个AdItemTransformer合并为一个
         */
        fun fold(vararg transformers: AdItemTransformer): AdItemTransformer {
            return object : AdItemTransformer {
                override fun toItem(data: List<Any>): List<BaseItem> {
                    val newData = mutableListOf<BaseItem>()
                    // Each transformer sees the same full input, and results are appended in
                    // argument order, so fold(a, b) yields a's items before b's.
                    transformers.forEach { transformer -> newData += transformer.toItem(data) }
                    return newData
                }
            }
        }
    }
}
