package com.melnerex.universal.business.ad.x.core

interface AdLoader<T : Any> {
    /**
     * loaderId 用于标记 [T] 来自哪一个 loader
     */
    fun id(): String

    /**
     * 获取 [T] 的唯一标记
     */
    fun toUniqueId(ad: T): String = ad.toString()

    /**
     * 获取数据类型
     */
    fun resultClass(): Class<T>

    /**
     * 加载广告
     */
    suspend fun load(info: LoaderInfo): List<T>

    /**
     * By default a loader may load only when info is not a request.
     */
    suspend fun loadable(store: AdStore, info: LoaderInfo): Boolean = !info.isRequest

    /**
     * 初始化
     */
    fun init(info: LoaderInfo)

    /**
     * 释放资源
     */
    fun destroy()
}
