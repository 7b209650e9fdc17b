package com.melnerex.desktop.data.cache

import android.text.TextUtils
import com.google.gson.Gson
import com.melnerex.apiclient.apis.news.models.NewsArticleDetailsDTO
import com.melnerex.desktop.app.AppDataBase
import com.melnerex.desktop.data.db.collect.CollectEntity
import com.melnerex.desktop.data.mode.CollectionRowDTO
import com.melnerex.universal.extentions.runOnBackground

/**
 * 收藏仓库；负责持久化与读取收藏的文章
 */
object ArticleCollectRepository {
    /**
     * 添加收藏：直接传入文章详情模型
     * @param mode 文章详情模型（提供 id、标题、封面图、发布时间、阅读数等）
     */
    fun addCollection(mode: NewsArticleDetailsDTO) {
        runOnBackground {
            AppDataBase.getInstance().collectDao.insert(CollectEntity().apply {
                code = mode.id.toString()
                title = mode.title
                // HTML escaping is off, so characters such as & and = in image URLs are stored
                // literally. getCollections parses this text back into a list.
                icon = (Gson().newBuilder().disableHtmlEscaping().create()).toJson(mode.coverImgs)
                readCount = mode.readCount.toString()
                publishTimeStr = mode.publishTimeStr
                // Seconds since the epoch, not milliseconds.
                timeCode = System.currentTimeMillis() / 1000
            })
        }
    }

    /**
     * 读取全部收藏，并转换为列表行模型
     */
    fun getCollections(): List<CollectionRowDTO>? {
        val ls = AppDataBase.getInstance().collectDao.getAll()
        // code must be numeric text, as addCollection writes it, or toLong throws. For images, the
        // stored array text is parsed back as a JSON string array. So ["a","b"] gives
        // "a" and "b", and [] gives an empty list.
        return ls.map { CollectionRowDTO(
            id = it.code.toLong(),
            title = it.title,
            coverImgs = (if (!TextUtils.isEmpty(it.icon) && it.icon.length >= 2) (Gson().fromJson(it.icon, Array<String>::class.java)?.toList().orEmpty())
                else arrayListOf()),
            coverImg = if (!TextUtils.isEmpty(it.coverImg)) it.coverImg else null,
            publishTime = null,
            publishTimeStr = if (!TextUtils.isEmpty(it.publishTimeStr)) it.publishTimeStr else null,
            authorName = if (!TextUtils.isEmpty(it.authorName)) it.authorName else null,
            authorHeaderImgUrl = if (!TextUtils.isEmpty(it.authorHeaderImgUrl)) it.authorHeaderImgUrl else null,
            readCount = if (!TextUtils.isEmpty(it.readCount)) it.readCount.toLong() else 0L,
            commentCount = 0L,
            durationStr = if (!TextUtils.isEmpty(it.durationStr)) it.durationStr else null,
        ) }
    }

    /**
     * 移除收藏（使用详情模型）
     * @param mode 文章详情模型
     */
    fun removeCollection(mode: NewsArticleDetailsDTO) {
        runOnBackground {
            AppDataBase.getInstance().collectDao.deleteByCode(mode.id.toString())
        }
    }

    /**
     * 按 code 移除收藏
     */
    fun removeCollectionById(id: Long) {
        runOnBackground {
            AppDataBase.getInstance().collectDao.deleteByCode(id.toString())
        }
    }

    /**
     * 判断文章是否已收藏（使用详情模型）
     * @param mode 文章详情模型
     * @return 是否已收藏
     */
    fun isCollected(mode: NewsArticleDetailsDTO): Boolean {
        // Matches on the id's decimal text, the same key that addCollection stores and the remove
        // methods delete by.
        return AppDataBase.getInstance().collectDao.exists(mode.id.toString())
    }
}
