/*
 * Stores a news article row through artDao on a background thread, so the caller returns before
 * the write happens.
 */
package com.melnerex.desktop.data.cache

import com.google.gson.Gson
import com.melnerex.apiclient.apis.news.models.NewsArticleRowDTO
import com.melnerex.desktop.app.AppDataBase
import com.melnerex.desktop.data.cache.article.ArtEntity
import com.melnerex.universal.extentions.runOnBackground

object NewsArticleCache {

    fun saveArticle(mode: NewsArticleRowDTO) {
        runOnBackground {
            AppDataBase.getInstance().artDao.insert(ArtEntity().apply {
                code = mode.id.toString()
                title = mode.title
                // Cover images are stored as one JSON string, so readers must parse it back.
                icon = Gson().toJson(mode.coverImgs)
                readCount = mode.readCount.toString()
                // The time is stored in seconds, not milliseconds.
                timeCode = System.currentTimeMillis() / 1000
            })

        }

    }

}
