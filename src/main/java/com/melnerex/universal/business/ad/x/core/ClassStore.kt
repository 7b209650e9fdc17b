/*
 * Keeps one ad store per ad class, holding each ad both in a flat list and in a list under its
 * loader id, and hands ads out in rotation. putSource merges new ads into both lists without
 * duplicates. The next and get methods read ads back by one id or by the union of several ids, and
 * remove takes given ad objects out of both lists. currentAd and currentAdMap remember the last ad
 * returned, so that next can give the following one and wrap to the start. The companion holds the
 * per-type instances and a preferences file of deleted ids.
 */
package com.melnerex.universal.business.ad.x.core

import android.content.Context
import android.content.SharedPreferences
import androidx.collection.ArrayMap
import com.melnerex.universal.extentions.Log
import com.melnerex.universal.manager.ActivityStackManager
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Built only through the companion get, so there is one instance per class while storeMap holds
 * it.
 */
class ClassStore<T : Any> private constructor(val type: Class<T>) {
    /**
     * Every ad added by putSource, across all loader ids, with no duplicates and in insertion
     * order.
     */
    private val data: CopyOnWriteArrayList<Ad<T>> by lazy { CopyOnWriteArrayList() }
    /**
     * Ads grouped by loader id; each ad here is also in data, and remove takes it out of both.
     */
    private val dataMap: MutableMap<String, CopyOnWriteArrayList<Ad<T>>> by lazy { Collections.synchronizedMap(ArrayMap()) }
    /**
     * Last ad returned for each loader id, which next(id) continues from.
     */
    private val currentAdMap: MutableMap<String, Ad<T>> by lazy { Collections.synchronizedMap(ArrayMap()) }
    /**
     * Last ad returned by either next method, used by next(ids) as its rotation point.
     */
    private var currentAd: Ad<T>? = null
    companion object {
        private val sp:SharedPreferences by lazy { ActivityStackManager.getApplication().getSharedPreferences("adDeleteIds",Context.MODE_PRIVATE) }
        private val storeMap: MutableMap<Class<*>, ClassStore<*>> by lazy { Collections.synchronizedMap(ArrayMap()) }
        internal fun delete(id: String) {
            sp.edit().putString(id, "").apply()
        }
        /**
         * True once any value is stored under the id, whatever that value is.
         */
        internal fun hasDeleted(id:String): Boolean {
            return sp.getString(id, null) != null
        }
        /**
         * getOrPut on the synchronized map creates the store on first request; the cast holds
         * because each entry is built with its own key's class.
         */
        internal fun <T: Any> get(type: Class<T>) =
            storeMap.getOrPut(type) { ClassStore(type) } as ClassStore<T>
        /**
         * Drops only the instances, so a later get builds an empty store for that type.
         */
        internal fun destroy() {
            storeMap.clear()
        }
        internal fun remove(list: List<Any?>) {
            storeMap.values.forEach { it.remove(list) }
        }
    }

    internal fun hasNext(ids: List<String>): Boolean {
        return getAds(ids).isNotEmpty()
    }

    internal fun hasNext(id:String): Boolean {
        return (dataMap[id]?.size ?: 0) > 0
    }

    /**
     * Union of the per-id lists in the order of ids, keeping each ad once; for example, a=[x,y]
     * and b=[y,z] with ids [a,b] give [x,y,z].
     */
    private fun getAds(ids: List<String>): CopyOnWriteArrayList<Ad<T>> {
        val adList = CopyOnWriteArrayList<Ad<T>>()
        ids.forEach { id ->
            dataMap[id]?.also { list ->
                adList.addAllAbsent(list)
            }
        }
        return adList
    }

    //依次轮换取出下一个广告
    internal fun next(ids: List<String>): T? {
        if (!hasNext(ids)) return null
        val adList = getAds(ids)
        return when {
            currentAd == null -> adList[0]
            else -> {
                // Gives -1 if the last ad is no longer in this union, and the rotation then
                // restarts at index 0; with 3 ads and the last at index 2, the next one is index
                // 0.
                val index = adList.indexOf(currentAd)
                when{
                    index >= 0 -> when{
                        (index + 1) >= adList.size -> adList[0]
                        else -> adList[index + 1]
                    }
                    else -> adList[0]
                }
            }
        }.also {
            currentAd = it
            // Also stored under the ad's own loader id, so that next(id) continues after it.
            currentAdMap[it.loaderId] = it
        }.ad
    }

    //依次轮换取出该loader的下一个广告
    internal fun next(id:String): T? {
        val adList = dataMap[id] ?: return null
        if (adList.isEmpty()) return null
        // Has its own rotation point per id, but it also updates currentAd, so a later next(ids)
        // continues after this ad.
        val lastAd = currentAdMap[id]
        return when {
            lastAd == null -> adList[0]
            else -> {
                val index = adList.indexOf(lastAd)
                when{
                    index >= 0 -> when{
                        (index + 1) >= adList.size -> adList[0]
                        else -> adList[index + 1]
                    }
                    else -> adList[0]
                }
            }
        }.also {
            currentAd = it
            currentAdMap[id] = it
        }.ad
    }

    fun size(ids: List<String>): Int = getAds(ids).size

    internal fun size(id:String): Int {
        return dataMap[id]?.size ?: 0
    }

    /**
     * Returns all or nothing: the first count ads of data, or an empty list if fewer are stored.
     */
    internal operator fun get(count: Int): List<T> {
        if (data.size < count) return emptyList()
        return data.subList(0, count).map { it.ad }
    }

    internal fun destroy() {
        data.clear()
        dataMap.clear()
    }

    /**
     * The filter runs with the store as receiver; if fewer than count ads pass, an empty list is
     * returned rather than a partial one.
     */
    internal inline operator fun get(count: Int, filter: ClassStore<T>.(ad: Ad<T>) -> Boolean): List<T> {
        val list = data.filter { filter(this,it) }.take(count)
        if (list.size < count) return emptyList()
        return list.map { it.ad }
    }

    /**
     * Works like the filtered get above, but over the union of the given ids.
     */
    internal inline operator fun get(ids: List<String>, count: Int, filter: ClassStore<T>.(ad: Ad<T>) -> Boolean): List<T> {
        val adList = getAds(ids).filter { filter(it) }.take(count)
        if (adList.size < count) return emptyList()
        return adList.map { it.ad }
    }

    /**
     * Takes the first count ads of one loader's list, or an empty list if that list is missing or
     * too short.
     */
    internal inline operator fun get(id:String, count: Int): List<T> {
        val adList = dataMap[id] ?: return emptyList()
        if (adList.size < count) return emptyList()
        return adList.subList(0,count).map { it.ad }
    }

    internal inline operator fun get(ids: List<String>, count: Int): List<T> {
        val adList = getAds(ids)
        if (adList.size < count) return emptyList()
        return adList.subList(0,count).map { it.ad }
    }

    internal inline operator fun get(id:String, count: Int, filter: ClassStore<T>.(ad: Ad<T>) -> Boolean): List<T> {
        val list = dataMap[id] ?: return emptyList()
        val adList = list.filter { filter(this,it) }.take(count)
        if (adList.size < count) return emptyList()
        return adList.map { it.ad }
    }

    internal fun clear() {
        data.clear()
        dataMap.clear()
    }

    /**
     * Matches by the wrapped ad objects, then removes those wrappers from data and from their
     * loader's list.
     */
    internal fun remove(list: List<Any?>) {
        data.filter { list.contains(it.ad) }.also {
            data.removeAll(it)
            it.forEach { ad ->
                dataMap[ad.loaderId]?.apply {
                    remove(ad)
                }
            }
        }
    }

    internal fun has(ids: List<String>): Boolean{
        return hasNext(ids)
    }

    /**
     * Ads already present are skipped; a new id gets a fresh list copied from source.
     */
    internal fun putSource(id:String, source: List<Ad<T>>) {
        val list = dataMap[id]
        if (list != null) {
            this.data.addAllAbsent(source)
            list.addAllAbsent(source)
        } else {
            this.data.addAllAbsent(source)
            dataMap[id] = CopyOnWriteArrayList(source)
        }
        Log.loge("loaderId=${id},仓库中广告数量为：${size(id)}")
    }

    /**
     * Returns the id's live list, or an empty list if the id has none.
     */
    internal fun getSource(id: String):List<Any?> {
        return dataMap[id] ?:  emptyList()
    }
}
