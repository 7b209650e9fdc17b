/*
 * Holds the short video ad loader, built on first access from a code id string resource, and lets
 * callers warm it up through preload.
 */
package com.melnerex.universal.business.ad.module.channel.shortvideo.list.inserter

import com.melnerex.universal.R
import com.melnerex.universal.business.ad.x.core.AdLoaderManager
import com.melnerex.universal.extentions.getString

object ShortVideoInserter {


    internal val loader: AdLoaderManager by lazy {
        AdLoaderManager[getString(R.string.csj_shortvideo_codeid)]
    }

    fun preload() {
        loader.preload()
    }


}
