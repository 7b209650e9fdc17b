/*
 * Holds the one AdLoaderManager that the home news inserters share. On first access it is built
 * from seven code ids, taken from the kj group when AdSetting.isKjOn() is true and from the csj
 * group otherwise.
 */
package com.melnerex.universal.business.ad.module.channel.news.list.inserter

import com.melnerex.universal.R
import com.melnerex.universal.business.ad.x.AdSetting
import com.melnerex.universal.business.ad.x.core.AdLoaderManager
import com.melnerex.universal.extentions.getString

/**
 * 新闻列表页面Inserter
 */
internal object HomeNewsInserter {

    /**
     * The setting is read once, on first access; a later change to AdSetting does not switch the
     * loader while the process lives.
     */
    internal val loader: AdLoaderManager by lazy {
        if (AdSetting.isKjOn()) {
            AdLoaderManager.get(
                getString(R.string.kj_news_list_1_codeid),
                getString(R.string.kj_news_list_2_codeid),
                getString(R.string.kj_news_list_3_codeid),
                getString(R.string.kj_news_list_4_codeid),
                getString(R.string.kj_news_list_5_codeid),
                getString(R.string.kj_news_list_6_codeid),
                getString(R.string.kj_news_list_7_codeid)
            )
        } else {
            AdLoaderManager.get(
                getString(R.string.csj_news_list_1_codeid),
                getString(R.string.csj_news_list_2_codeid),
                getString(R.string.csj_news_list_3_codeid),
                getString(R.string.csj_news_list_4_codeid),
                getString(R.string.csj_news_list_5_codeid),
                getString(R.string.csj_news_list_6_codeid),
                getString(R.string.csj_news_list_7_codeid)
            )
        }
    }


    /**
     * Calling this early builds the loader, which fixes the kj/csj choice at that moment, and then
     * starts its preload.
     */
    fun preload() {
        loader.preload()
    }


}
