/*
 * Keeps the user's news channel list on the device, and on each call picks the store by
 * AppDataBase.enabled: the pdDao when it is true, otherwise the older "pd" table. loadCategories
 * fetches categories through NewsPageCache, turns each into a ChannelMode and passes the list to
 * saveChannels, which replaces every stored row. getChannels and isEmpty read back from whichever
 * store the flag selects at that moment. The type string holds the shown state, "0" for shown and
 * "1" for hidden.
 */
package com.melnerex.desktop.data.cache

import com.wj.ktutils.db.delete
import com.wj.ktutils.db.parseList
import com.wj.ktutils.db.replace
import com.wj.ktutils.db.select
import com.yj.data.local.db.AppDatabase
import com.melnerex.apiclient.apis.news.enums.UserSexType
import com.melnerex.apiclient.apis.news.models.NewsArticleCategoryDTO
import com.melnerex.desktop.app.AppDataBase
import com.melnerex.desktop.data.NewsPageCache
import com.melnerex.desktop.data.db.pd.PdEntity
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.widget.draglistview.ChannelMode

/**
 * 本地频道持久化访问器。
 */
object LocalChannelStore {
    /**
     * 保存频道列表（支持强制刷新写入）。
     * 备注：按 AppDataBase.enabled 分流，启用时写入 AppDataBase，否则写入旧 SQLite 库。
     * @param channelMode 待保存的频道模型集合（ChannelMode）
     * @param forc 是否强制重写（true 时不继承旧的选中状态）
     */
    fun saveChannels(
        channelMode: ArrayList<ChannelMode>,
        forc: Boolean
    ) {
        if (AppDataBase.enabled) {
            val entities = channelMode.map { ch ->
                PdEntity().apply {
                    // A channel with a null id throws here, before any stored row has been
                    // deleted.
                    pdId = ch.id!!
                    name = ch.name
                    type = ch.type
                }
            }
            // Unless forced, each channel takes the type already stored for the same pdId, and any
            // new pdId gets "1". For example, stored "3" with type "0" keeps "0", while an
            // incoming "7" becomes "1" whatever type it arrived with.
            if (!forc) {
                val temp = AppDataBase.getInstance().pdDao.getAll()
                entities.forEach { n ->
                    val o = temp.firstOrNull { it.pdId == n.pdId }
                    n.type = o?.type ?: "1"
                }
            }
            // Clearing first and then inserting makes the saved set match channelMode exactly, so
            // channels missing from the input disappear.
            AppDataBase.getInstance().pdDao.deleteAll()
            AppDataBase.getInstance().pdDao.insert(entities)
        } else {
            // 旧 SQLite 库
            if (!forc) {
                var list = arrayListOf<ChannelMode>()
                AppDatabase.getInstance(ActivityStackManager.getApplicationContext()).use {
                    select("pd").exec {
                        list = parseList(ChannelMode()) as ArrayList<ChannelMode>
                    }
                }
                // Here types are carried over only if the old table has rows, so with an empty
                // table the incoming types are kept, unlike the pdDao path, which sets all of them
                // to "1".
                if (list.size > 0) {
                    channelMode.forEach { n ->
                        n.type = "1"
                        list.forEach { o ->
                            if (n.id.equals(o.id)) {
                                n.type = o.type
                            }
                        }
                    }
                }
            }
            val kv = AppDatabase.getInstance(ActivityStackManager.getApplicationContext())
            kv.use {
                // Clears the table and then writes one row per channel, so the result mirrors the
                // input list.
                delete("pd")
                channelMode.forEach {
                    replace(
                        "pd", "name" to it.name, "id" to it.id, "type" to it.type
                    )
                }
            }
        }
    }


    /**
     * 按类型读取频道列表。
     * 备注：启用 AppDataBase 时从其 pdDao 读取，否则读取旧 SQLite 库。
     * @param type 频道类型
     * @return 匹配类型的频道模型列表
     */
    fun getChannels(type: String): List<ChannelMode> {
        if (AppDataBase.enabled) {
            return AppDataBase.getInstance().pdDao.selectData(type).map { e ->
                ChannelMode().apply {
                    name = e.name
                    id = e.pdId
                    this.type = e.type
                }
            }.toMutableList()
        }
        return AppDatabase.getInstance(ActivityStackManager.getApplicationContext()).use {
            // The type filter is applied in the query, so only rows with that type are parsed.
            select("pd").whereArgs("type = {type}", "type" to type).exec {
                parseList(ChannelMode()) as ArrayList<ChannelMode>
            }
        }
    }

    /**
     * 判断本地是否暂无频道数据。
     * @return true 表示无数据，false 表示已有数据
     */
    fun isEmpty(): Boolean {
        if (!AppDataBase.enabled) {
            return AppDatabase.getInstance(ActivityStackManager.getApplicationContext()).use {
                select("pd").exec {
                    parseList(ChannelMode()).isEmpty()
                }
            }
        }
        return AppDataBase.getInstance().pdDao.count() <= 0
    }

    /**
     * 拉取用户的频道分类并保存，完成后回调 success。
     */
    fun loadCategories(type: UserSexType, force: Boolean, success: () -> Unit) {
        NewsPageCache.instance.fetchUserCategories(type) { its ->
            val chs = arrayListOf<ChannelMode>()
            (its as List<NewsArticleCategoryDTO>).forEach { i ->
                chs.add(ChannelMode().apply {
                    // isShow true maps to "0", so shown categories get the type "0".
                    this.type = if (i.isShow) {
                        "0"
                    } else {
                        "1"
                    }
                    // The id is the enum ordinal as text, so reordering that enum changes which
                    // stored type a category matches.
                    id = i.key.ordinal.toString()
                    name = i.display
                })
            }
            saveChannels(chs, forc = force)
            success()
        }
    }
}
