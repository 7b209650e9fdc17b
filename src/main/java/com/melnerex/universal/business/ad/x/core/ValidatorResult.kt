/*
 * Hands out ads that the validator picks from the store in three ways: as a plain list, attached
 * to a view, or as list items. Each then drops those ads from the manager and reloads on the
 * manager's dispatcher, and returns nothing while loading is disabled.
 */
package com.melnerex.universal.business.ad.x.core

import android.view.ViewGroup
import com.melnerex.universal.recyclerview.item.base.BaseItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ValidatorResult internal constructor(internal val manager: AdLoaderManager,
                                           internal val store: AdStore,
                                           internal val validator: Validator) {

    fun getAd(): List<Any> {
        if (!AdLoaderManager.enable) {
            return emptyList()
        }
        val list = validator.validate(store)
        // Removal runs after the list is returned, so the caller already holds these ads.
        GlobalScope.launch(AdLoaderManager.mDispatcher) {
            manager.remove(list)
            manager.load()
        }
        return list
    }

    fun attachToView(transformer: AdViewTransformer, parent: ViewGroup) {
        GlobalScope.launch(AdLoaderManager.mDispatcher) {
            // When disabled, an empty list still reaches the transformer, and remove and load
            // still run.
            val list: List<Any> = if (AdLoaderManager.enable) validator.validate(store) else emptyList()
            // Views may only be touched on the main thread
            withContext(Dispatchers.Main) {
                transformer.attachToView(list, parent)
            }
            // Runs only after the main-thread attach ends, because withContext suspends until
            // then.
            manager.remove(list)
            manager.load()
        }
    }

    fun toItem(transformer: AdItemTransformer): List<BaseItem> {
        if (!AdLoaderManager.enable) {
            return emptyList()
        }
        val list = validator.validate(store)
        val items = transformer.toItem(list)
        // Unlike getAd, removal runs on the caller's thread, and only when some items were built.
        if (items.isNotEmpty()) {
            manager.remove(list)
        }
        GlobalScope.launch(AdLoaderManager.mDispatcher) {
            manager.load()
        }
        return items
    }
}
