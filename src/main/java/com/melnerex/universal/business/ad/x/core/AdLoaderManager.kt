/*
 * Loads ads for a chosen set of loader ids. The companion keeps a global registry of loaders and a
 * shared LoaderInfo per id. An instance, built by get with registered ids only, initialises its
 * loaders and loads them one by one on a single-thread dispatcher, storing de-duplicated results
 * in its own AdStore. The enable flag gates preloading and every load step.
 */
package com.melnerex.universal.business.ad.x.core

import androidx.collection.ArrayMap
import com.melnerex.universal.business.ad.x.list.ListInsertManager
import com.melnerex.universal.extentions.Log
import java.util.Collections
import java.util.concurrent.Executors
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

class AdLoaderManager private constructor(private val ids: List<String>) {

    private constructor(vararg ids: String) : this(ids.toList())

    private var hasPreload: Boolean = false
    private val info: AdStore by lazy { AdStore(ids) }

    init {
        init()
    }

    /**
     * LoaderInfo comes from the shared map, so every manager naming the same id works on the same
     * info object.
     */
    private fun init() {
        ids.forEach {
            getLoader(it)?.let { loader ->
                getOrCreateInfo(it).let { info ->
                    loader.init(info)
                    info.hasInit = true
                }
            }
        }
    }

    fun toListInsert() = ListInsertManager.create(this)

    fun preload() {
        if (!enable) return
        // hasPreload is per instance, so repeated calls on one manager launch a single load.
        if (hasPreload) return
        GlobalScope.launch(mDispatcher) { load(true) }
        hasPreload = true
    }

    internal suspend fun load(preload: Boolean = false) {
        if (!enable) return
        val loaders: MutableList<AdLoader<*>> = mutableListOf()
        ids.forEach {
            getLoader(it)?.let { loader -> loaders.add(loader) }
        }
        loaders.forEach { loader -> load(loader, preload) }
    }

    /**
     * Recurses after each round until the info is missing, a request is already running, enable is
     * false or loadable refuses.
     */
    private suspend fun load(loader: AdLoader<*>, preload: Boolean = false) {

        if (!enable) return

        val info = getInfo(loader.id()) ?: return
        // isRequest lives in the shared info, so a second manager with the same id skips while a
        // request is in flight.
        if (info.isRequest) return
        info.isPreload = preload
        // A refusal resets the retry counter and ends the recursive loop.
        if (!loader.loadable(this.info, info)) {
            info.currentRetryCount = 0
            return
        }
        info.isRequest = true
        info.currentRetryCount++
        info.requestCount++
        info.lastRetryTime = System.currentTimeMillis()
        loader.load(info).let { result ->
            val listId = result.distinctBy {
                runCatching { (loader as AdLoader<Any>).toUniqueId(it) }.getOrElse { "" }
            }
            // Counts successful rounds, not items.
            if (listId.isNotEmpty()) {
                info.totalSuccessCount++
                put(loader, listId)
            }
        }
        if (preload) info.hasPreloaded = true
        info.isRequest = false
        // keep loading while the loader still reports itself loadable
        load(loader, preload)
    }


    @Synchronized
    private fun put(loader: AdLoader<*>, list: List<Any>) = info.put(loader, list)

    internal fun remove(list: List<Any>) = info.remove(list)

    operator fun get(validator: Validator) = ValidatorResult(this, info, validator)

    fun destroy() {
        ids.mapNotNull {
            getLoader(it)
        }.forEach {
            it.destroy()
            // Also clears this manager's stored results of that loader's result class.
            info.destroy(it.resultClass())
        }
    }


    companion object {


        /**
         * Global switch, checked at each step, so disabling stops running recursive loads at their
         * next call.
         */
        internal var enable = true

        fun enable() {
            enable = true
        }

        fun disable() {
            enable = false
        }

        /**
         * One shared thread runs preload and delete work.
         */
        internal val mDispatcher by lazy {
            Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        }

        private val infoMap: MutableMap<String, LoaderInfo> by lazy {
            Collections.synchronizedMap(ArrayMap())
        }

        /**
         * Overwrites existing ids and accepts blank ones, unlike the list overload.
         */
        fun register(vararg loaders: AdLoader<*>) = loaders.forEach {
            loaderMap[it.id()] = it
        }

        fun register(loaders: List<AdLoader<*>>) = loaders.filter {
            !loaderMap.containsKey(it.id()) && it.id().isNotBlank()
        }.forEach {
            loaderMap[it.id()] = it
        }

        private val loaderMap: MutableMap<String, AdLoader<*>> by lazy {
            Collections.synchronizedMap(ArrayMap())
        }

        private fun getLoader(id: String): AdLoader<*>? = loaderMap[id]

        /**
         * Every loader whose result class accepts the object matches, so one ad can yield several
         * ids.
         */
        private fun getLoader(any: Any) = loaderMap.values
            .filter {
                it.resultClass().isInstance(any)
            }


        internal fun getIds(any: Any) = getLoader(any)
            .mapNotNull {
                // Loaders whose id lookup fails are dropped.
                runCatching { it as AdLoader<Any> }.map { loader -> loader.toUniqueId(any) }.getOrNull()
            }.distinct()

        /**
         * Unknown or blank ids are filtered out, so an empty selection yields a manager that loads
         * nothing.
         */
        operator fun get(vararg ids: String) = ids.filter {
            loaderMap.containsKey(it) && it.isNotBlank()
        }.let {
            AdLoaderManager(it)
        }

        @Synchronized
        fun preload(vararg ids: String) {
            // Each call builds a new manager, so hasPreload never blocks a repeated call here.
            GlobalScope.launch(mDispatcher) { get(*ids).preload() }
        }


        fun destroy(vararg ids: String) = get(*ids).destroy()

        fun destroy(ids: List<String>) = destroy(*ids.toTypedArray())

        @Synchronized
        private fun getInfo(id: String) = infoMap[id]

        /**
         * Lookup and insert happen under one lock, so an id gets one info even with concurrent
         * callers.
         */
        @Synchronized
        private fun getOrCreateInfo(id: String): LoaderInfo =
            infoMap[id] ?: LoaderInfo(id).also {
                infoMap[id] = it
            }


        fun delete(vararg ads: Any) {
            GlobalScope.launch(mDispatcher) {
                // Merges ids across all matching loaders, and duplicates are deleted once.
                val uniqueIds = ads
                    .map { getIds(it) }
                    .flatten()
                    .distinct()
                uniqueIds.forEach {
                    Log.loge("delete Ad uniqueId=$it")
                    ClassStore.delete(it)
                }
            }
        }
    }
}
