/*
 * Queries and updates ad records through the ClassStore looked up for each requested class.
 * Instance calls pass this instance's loader ids along, so they are scoped to those loaders, while
 * getGlobal in the companion skips the ids. put wraps a loader's raw results as Ad records before
 * storing them.
 */
package com.melnerex.universal.business.ad.x.core

/**
 * 广告仓库
 */
class AdStore(val ids: List<String>) {
    companion object {
        /**
         * Companion methods lock the companion object, not an AdStore instance, so they do not
         * exclude instance calls.
         */
        @Synchronized
        fun <T : Any> getGlobal(type: Class<T>, size: Int): List<T> {
            return ClassStore.get(type).get(size)
        }

        @Synchronized
        fun <T : Any> getGlobal(type: Class<T>, size: Int, filter: (ClassStore<T>, Ad<T>) -> Boolean): List<T> {
            return ClassStore.get(type).get(size, filter)
        }
    }

    @Synchronized
    fun <T : Any> has(type: Class<T>): Boolean {
        return ClassStore.get(type).has(ids)
    }

    @Synchronized
    fun <T : Any> next(type: Class<T>): T? {
        return ClassStore.get(type).next(ids)
    }

    @Synchronized
    fun <T : Any> hasNext(type: Class<T>): Boolean {
        return ClassStore.get(type).hasNext(ids)
    }

    @Synchronized
    fun sizeOf(type: Class<*>): Int {
        return ClassStore.get(type).size(ids)
    }

    @Synchronized
    fun sizeOf(type: Class<*>, loaderId: String): Int {
        return ClassStore.get(type).size(loaderId)
    }

    /**
     * 获取数据
     */
    @Synchronized
    fun <T : Any> get(type: Class<T>, size: Int): List<T> {
        return ClassStore.get(type).get(ids, size)
    }

    @Synchronized
    fun <T : Any> get(type: Class<T>, size: Int, filter: (ClassStore<T>, Ad<T>) -> Boolean): List<T> {
        return ClassStore.get(type).get(ids, size, filter)
    }

    @Synchronized
    fun <T : Any> get(type: Class<T>, loaderId: String, size: Int): List<T> {
        // A loader outside ids gets an empty list without touching the store; for example, ids [a,
        // b] with loaderId c returns nothing.
        if (loaderId !in ids) {
            return emptyList()
        }
        return ClassStore.get(type).get(loaderId, size)
    }

    @Synchronized
    fun <T : Any> get(type: Class<T>, loaderId: String, size: Int, filter: (ClassStore<T>, Ad<T>) -> Boolean): List<Any> {
        if (loaderId !in ids) {
            return emptyList()
        }
        return ClassStore.get(type).get(loaderId, size, filter)
    }

    /**
     * 添加新数据
     */
    @Synchronized
    internal fun <T : Any> put(loader: AdLoader<T>, list: List<*>) {
        val id = loader.id()
        ClassStore.get(loader.resultClass())
            .apply {
                // Nulls are dropped, and each item becomes an Ad tagged with the loader id and the
                // loader's unique id. Items whose unique id ClassStore reports as deleted are
                // skipped, and the batch is then stored under the loader id.
                putSource(
                    id,
                    list
                        .mapNotNull { it as? T }
                        .map { Ad(id, loader.toUniqueId(it), it, loader.resultClass()) }
                        .filterNot { ClassStore.hasDeleted(it.uniqueId) }
                )
            }
    }

    /**
     * 从 loader 对应类型的仓库中删除数据
     */
    @Synchronized
    internal fun remove(loader: AdLoader<*>, list: List<Any>) {
        ClassStore.get(loader.resultClass())
            .remove(list)
    }

    @Synchronized
    internal fun remove(list: List<Any>) {
        // Acts on ClassStore as a whole, whereas the loader overload targets only the store for
        // the loader's result class.
        ClassStore.remove(list)
    }

    /**
     * Unlike the other instance methods, this runs without the instance lock.
     */
    internal fun destroy(type: Class<*>) {
        ClassStore.get(type).destroy()
    }
}
