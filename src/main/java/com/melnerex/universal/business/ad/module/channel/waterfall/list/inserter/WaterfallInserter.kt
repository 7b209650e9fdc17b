/*
 * Holds one lazily created ad loader, keyed by the waterfall code-id string resource, and lets
 * callers warm it early through preload().
 */
package com.melnerex.universal.business.ad.module.channel.waterfall.list.inserter

import com.melnerex.universal.R
import com.melnerex.universal.business.ad.x.core.AdLoaderManager
import com.melnerex.universal.extentions.getString

object WaterfallInserter {

    internal val loader by lazy {
        AdLoaderManager.get(getString(R.string.csj_waterfall_codeid))
    }

    fun preload() {
        loader.preload()
    }
}
