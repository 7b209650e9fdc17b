/*
 * Picks a ready native ad for one slot of the news list. Each call to validate checks
 * AdSetting.isKjOn() and sends the request to either the kj lookup, which uses ModelAdResponse, or
 * the csj lookup, which uses TTNativeExpressAd. For positions 1 to 7 the store is asked, with a
 * count of 1, under that slot's code-id string resource. Any other position is asked by ad type
 * alone. The filter lambda accepts every candidate, and each non-empty result adds one to a
 * counter for its source.
 */
package com.melnerex.universal.business.ad.module.channel.news.list.validator

import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.kaijia.adsdk.bean.ModelAdResponse
import com.melnerex.universal.R
import com.melnerex.universal.business.ad.x.AdSetting
import com.melnerex.universal.business.ad.x.core.AdStore
import com.melnerex.universal.business.ad.x.core.Validator
import com.melnerex.universal.extentions.getString

class HomeNewsExpressValidator(val position: Int) : Validator {

    /**
     * Lazy shared instances, one for each slot. DEFAULT uses -1, which matches no numbered branch,
     * so its lookups fall through to the type-only else branches. Every caller of the same
     * position shares one instance and therefore one pair of counters.
     */
    companion object {
        val DEFAULT by lazy { HomeNewsExpressValidator(-1) }
        val position1 by lazy { HomeNewsExpressValidator(1) }
        val position2 by lazy { HomeNewsExpressValidator(2) }
        val position3 by lazy { HomeNewsExpressValidator(3) }
        val position4 by lazy { HomeNewsExpressValidator(4) }
        val position5 by lazy { HomeNewsExpressValidator(5) }
        val position6 by lazy { HomeNewsExpressValidator(6) }
        val position7 by lazy { HomeNewsExpressValidator(7) }
    }

    /**
     * Counts the lookups that returned a non-empty list, one counter for each source. Nothing in
     * this class resets them.
     */
    private var csjCount = 0
    private var kjCount = 0

    /**
     * The switch is read on every call, so changing AdSetting between calls changes the source
     * without a new validator. The list from the chosen lookup is returned as is, so an empty list
     * is passed through.
     */
    override fun validate(store: AdStore): List<Any> {
        return if (AdSetting.isKjOn()) getKjAd(store) else getCsjAd(store)
    }

    /**
     * For example, position 3 looks up TTNativeExpressAd under csj_news_list_3_codeid. The
     * always-true lambda means this method rejects no candidate the store offers.
     */
    private fun getCsjAd(store: AdStore): List<Any> {
        return when (position) {
            1 -> {
                store.get(TTNativeExpressAd::class.java, getString(R.string.csj_news_list_1_codeid), 1) { _, _ -> true }.also {
                    if (it.isNotEmpty()) csjCount++
                }
            }
            2 -> {
                store.get(TTNativeExpressAd::class.java, getString(R.string.csj_news_list_2_codeid), 1) { _, _ -> true }.also {
                    if (it.isNotEmpty()) csjCount++
                }
            }
            3 -> {
                store.get(TTNativeExpressAd::class.java, getString(R.string.csj_news_list_3_codeid), 1) { _, _ -> true }.also {
                    if (it.isNotEmpty()) csjCount++
                }
            }
            4 -> {
                store.get(TTNativeExpressAd::class.java, getString(R.string.csj_news_list_4_codeid), 1) { _, _ -> true }.also {
                    if (it.isNotEmpty()) csjCount++
                }
            }
            5 -> {
                store.get(TTNativeExpressAd::class.java, getString(R.string.csj_news_list_5_codeid), 1) { _, _ -> true }.also {
                    if (it.isNotEmpty()) csjCount++
                }
            }
            6 -> {
                store.get(TTNativeExpressAd::class.java, getString(R.string.csj_news_list_6_codeid), 1) { _, _ -> true }.also {
                    if (it.isNotEmpty()) csjCount++
                }
            }
            7 -> {
                store.get(TTNativeExpressAd::class.java, getString(R.string.csj_news_list_7_codeid), 1) { _, _ -> true }.also {
                    if (it.isNotEmpty()) csjCount++
                }
            }
            else -> {
                // Used by any position outside 1 to 7, including DEFAULT's -1. The lookup passes
                // the type but no code id.
                store.get(TTNativeExpressAd::class.java, 1) { _, _ -> true }.also {
                    if (it.isNotEmpty()) csjCount++
                }
            }
        }
    }

    /**
     * Follows the same branch layout as getCsjAd, but uses the ModelAdResponse type, the
     * kj_news_list_N_codeid resources and kjCount.
     */
    private fun getKjAd(store: AdStore): List<Any> {
        return when (position) {
            1 -> {
                store.get(ModelAdResponse::class.java, getString(R.string.kj_news_list_1_codeid), 1) { _, _ -> true }.also {
                    if (it.isNotEmpty()) kjCount++
                }
            }
            2 -> {
                store.get(ModelAdResponse::class.java, getString(R.string.kj_news_list_2_codeid), 1) { _, _ -> true }.also {
                    if (it.isNotEmpty()) kjCount++
                }
            }
            3 -> {
                store.get(ModelAdResponse::class.java, getString(R.string.kj_news_list_3_codeid), 1) { _, _ -> true }.also {
                    if (it.isNotEmpty()) kjCount++
                }
            }
            4 -> {
                store.get(ModelAdResponse::class.java, getString(R.string.kj_news_list_4_codeid), 1) { _, _ -> true }.also {
                    if (it.isNotEmpty()) kjCount++
                }
            }
            5 -> {
                store.get(ModelAdResponse::class.java, getString(R.string.kj_news_list_5_codeid), 1) { _, _ -> true }.also {
                    if (it.isNotEmpty()) kjCount++
                }
            }
            6 -> {
                store.get(ModelAdResponse::class.java, getString(R.string.kj_news_list_6_codeid), 1) { _, _ -> true }.also {
                    if (it.isNotEmpty()) kjCount++
                }
            }
            7 -> {
                store.get(ModelAdResponse::class.java, getString(R.string.kj_news_list_7_codeid), 1) { _, _ -> true }.also {
                    if (it.isNotEmpty()) kjCount++
                }
            }
            else -> {
                // Fallback for positions outside 1 to 7. It queries by ModelAdResponse type only.
                store.get(ModelAdResponse::class.java, 1) { _, _ -> true }.also {
                    if (it.isNotEmpty()) kjCount++
                }
            }
        }
    }
}
