/*
 * Holds the two ad loaders shared by the news-detail inserters: refreshLoader for the refresh
 * converters and loadLoader for the load converters. Each is built lazily on first access from
 * fourteen string-resource code ids, seven detail-list ids followed by seven news-list ids. The kj
 * set is used when AdSetting.isKjOn() is true and the csj set otherwise. Both loaders receive
 * identical id lists; they differ in which inserters read them and in preload, which touches
 * refreshLoader alone.
 */
package com.melnerex.universal.business.ad.module.channel.news.list.detail.inserter

import com.melnerex.universal.R
import com.melnerex.universal.business.ad.x.AdSetting
import com.melnerex.universal.business.ad.x.core.AdLoaderManager
import com.melnerex.universal.extentions.getString

object NewsDetailInserter {
    /**
     * The lazy delegate runs its initializer once, in its default synchronized mode. The isKjOn
     * result read at first access therefore fixes the id set for the life of the process, and
     * later changes to the setting do not switch loaders.
     */
    internal val refreshLoader: AdLoaderManager by lazy {
        // Arguments go in a fixed order: detail-list ids 1 to 7, then news-list ids 1 to 7.
        if (AdSetting.isKjOn()) AdLoaderManager.get(
            getString(R.string.kj_news_detail_list_1_codeid),
            getString(R.string.kj_news_detail_list_2_codeid),
            getString(R.string.kj_news_detail_list_3_codeid),
            getString(R.string.kj_news_detail_list_4_codeid),
            getString(R.string.kj_news_detail_list_5_codeid),
            getString(R.string.kj_news_detail_list_6_codeid),
            getString(R.string.kj_news_detail_list_7_codeid),
            getString(R.string.kj_news_list_1_codeid),
            getString(R.string.kj_news_list_2_codeid),
            getString(R.string.kj_news_list_3_codeid),
            getString(R.string.kj_news_list_4_codeid),
            getString(R.string.kj_news_list_5_codeid),
            getString(R.string.kj_news_list_6_codeid),
            getString(R.string.kj_news_list_7_codeid))
        else AdLoaderManager.get(
            getString(R.string.csj_news_detail_list_1_codeid),
            getString(R.string.csj_news_detail_list_2_codeid),
            getString(R.string.csj_news_detail_list_3_codeid),
            getString(R.string.csj_news_detail_list_4_codeid),
            getString(R.string.csj_news_detail_list_5_codeid),
            getString(R.string.csj_news_detail_list_6_codeid),
            getString(R.string.csj_news_detail_list_7_codeid),
            getString(R.string.csj_news_list_1_codeid),
            getString(R.string.csj_news_list_2_codeid),
            getString(R.string.csj_news_list_3_codeid),
            getString(R.string.csj_news_list_4_codeid),
            getString(R.string.csj_news_list_5_codeid),
            getString(R.string.csj_news_list_6_codeid),
            getString(R.string.csj_news_list_7_codeid)
        )
    }

    /**
     * Has its own lazy initialization, separate from refreshLoader even though the ids match, so
     * it is set up only when a load converter or another caller first reads it.
     */
    internal val loadLoader: AdLoaderManager by lazy {
        if (AdSetting.isKjOn()) AdLoaderManager.get(
            getString(R.string.kj_news_detail_list_1_codeid),
            getString(R.string.kj_news_detail_list_2_codeid),
            getString(R.string.kj_news_detail_list_3_codeid),
            getString(R.string.kj_news_detail_list_4_codeid),
            getString(R.string.kj_news_detail_list_5_codeid),
            getString(R.string.kj_news_detail_list_6_codeid),
            getString(R.string.kj_news_detail_list_7_codeid),
            getString(R.string.kj_news_list_1_codeid),
            getString(R.string.kj_news_list_2_codeid),
            getString(R.string.kj_news_list_3_codeid),
            getString(R.string.kj_news_list_4_codeid),
            getString(R.string.kj_news_list_5_codeid),
            getString(R.string.kj_news_list_6_codeid),
            getString(R.string.kj_news_list_7_codeid)
        )
        else AdLoaderManager.get(
            getString(R.string.csj_news_detail_list_1_codeid),
            getString(R.string.csj_news_detail_list_2_codeid),
            getString(R.string.csj_news_detail_list_3_codeid),
            getString(R.string.csj_news_detail_list_4_codeid),
            getString(R.string.csj_news_detail_list_5_codeid),
            getString(R.string.csj_news_detail_list_6_codeid),
            getString(R.string.csj_news_detail_list_7_codeid),
            getString(R.string.csj_news_list_1_codeid),
            getString(R.string.csj_news_list_2_codeid),
            getString(R.string.csj_news_list_3_codeid),
            getString(R.string.csj_news_list_4_codeid),
            getString(R.string.csj_news_list_5_codeid),
            getString(R.string.csj_news_list_6_codeid),
            getString(R.string.csj_news_list_7_codeid)
        )
    }

    /**
     * Forces refreshLoader's lazy initialization and starts its preload. loadLoader stays
     * uninitialized until it is first read.
     */
    fun preload() {
        refreshLoader.preload()
    }
}
