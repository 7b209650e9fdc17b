/*
 * Picks ad objects for one slot in a news detail list by asking an AdStore for a single entry from
 * one of two ad sources. Each call to validate checks AdSetting.isKjOn() and then branches on the
 * slot position. Positions 1 to 7 look up a per-slot code id from string resources, and any other
 * position uses the store lookup that takes no code id. Each instance keeps its own counts of
 * calls that returned a non-empty list, one count per source.
 */
package com.melnerex.universal.business.ad.module.channel.news.list.detail.validator

import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.kaijia.adsdk.bean.ModelAdResponse
import com.melnerex.universal.R
import com.melnerex.universal.business.ad.x.AdSetting
import com.melnerex.universal.business.ad.x.core.AdStore
import com.melnerex.universal.business.ad.x.core.Validator
import com.melnerex.universal.extentions.getString

/**
 * Only positions 1 to 7 map to slot code ids. Any other value, including the -1 used by DEFAULT,
 * reaches the else branches.
 */
class NewsDetailExpressValidator(val position: Int) : Validator {
    // Shared validators: DEFAULT uses no code id, positionN uses the code id of list slot N
    companion object {
        /**
         * Each shared validator is created on first access and then reused. Its counters therefore
         * add up across every caller that uses the same instance.
         */
        val DEFAULT by lazy {
            NewsDetailExpressValidator(-1)
        }
        val position1 by lazy {
            NewsDetailExpressValidator(1)
        }
        val position2 by lazy {
            NewsDetailExpressValidator(2)
        }
        val position3 by lazy {
            NewsDetailExpressValidator(3)
        }
        val position4 by lazy {
            NewsDetailExpressValidator(4)
        }
        val position5 by lazy {
            NewsDetailExpressValidator(5)
        }
        val position6 by lazy {
            NewsDetailExpressValidator(6)
        }
        val position7 by lazy {
            NewsDetailExpressValidator(7)
        }
    }

    /**
     * csjCount grows by one for each getCsjAd call that returns a non-empty list, and kjCount does
     * the same for getKjAd. Empty results leave both unchanged.
     */
    private var csjCount = 0
    private var kjCount = 0

    /**
     * The setting is read on every call, so changing it affects the next call. Only one source is
     * queried per call, and an empty result is returned without trying the other source.
     */
    override fun validate(store: AdStore): List<Any> {
        return if (AdSetting.isKjOn()) getKjAd(store) else getCsjAd(store)
    }

    /**
     * Each branch reads its code id string anew and passes the TTNativeExpressAd class, that id,
     * the value 1 and a predicate that accepts every candidate. For example, position 3 reads
     * csj_news_detail_list_3_codeid, and a non-empty result raises csjCount by one.
     */
    private fun getCsjAd(store: AdStore): List<Any> {
        when (position) {
            1 -> {
                return store.get(
                    TTNativeExpressAd::class.java,
                    getString(R.string.csj_news_detail_list_1_codeid),
                    1
                ) { _, _ -> true }.apply {
                    // apply hands back the same list it received, so counting does not change what
                    // the caller gets.
                    if (isNotEmpty()) csjCount++
                }
            }
            2 -> {
                return store.get(
                    TTNativeExpressAd::class.java,
                    getString(R.string.csj_news_detail_list_2_codeid),
                    1
                ) { _, _ -> true }.apply {
                    if (isNotEmpty()) csjCount++
                }
            }
            3 -> {
                return store.get(
                    TTNativeExpressAd::class.java,
                    getString(R.string.csj_news_detail_list_3_codeid),
                    1
                ) { _, _ -> true }.apply {
                    if (isNotEmpty()) csjCount++
                }
            }
            4 -> {
                return store.get(
                    TTNativeExpressAd::class.java,
                    getString(R.string.csj_news_detail_list_4_codeid),
                    1
                ) { _, _ -> true }.apply {
                    if (isNotEmpty()) csjCount++
                }
            }
            5 -> {
                return store.get(
                    TTNativeExpressAd::class.java,
                    getString(R.string.csj_news_detail_list_5_codeid),
                    1
                ) { _, _ -> true }.apply {
                    if (isNotEmpty()) csjCount++
                }
            }
            6 -> {
                return store.get(
                    TTNativeExpressAd::class.java,
                    getString(R.string.csj_news_detail_list_6_codeid),
                    1
                ) { _, _ -> true }.apply {
                    if (isNotEmpty()) csjCount++
                }
            }
            7 -> {
                return store.get(
                    TTNativeExpressAd::class.java,
                    getString(R.string.csj_news_detail_list_7_codeid),
                    1
                ) { _, _ -> true }.apply {
                    if (isNotEmpty()) csjCount++
                }
            }
            else -> {
                return store.get(TTNativeExpressAd::class.java, 1) { _, _ -> true }
                    .apply {
                        if (isNotEmpty()) csjCount++
                    }
            }
        }
    }

    /**
     * Same as getCsjAd, but it asks for ModelAdResponse, reads the kj_news_detail_list_N_codeid
     * resources and counts into kjCount. For example, position 5 reads
     * kj_news_detail_list_5_codeid.
     */
    private fun getKjAd(store: AdStore): List<Any> {
        when (position) {
            1 -> {
                return store.get(
                    ModelAdResponse::class.java,
                    getString(R.string.kj_news_detail_list_1_codeid),
                    1
                ) { _, _ -> true }.apply {
                    // As on the CSJ side, the count goes up only when the store returned at least
                    // one entry. The list is returned unchanged.
                    if (isNotEmpty()) kjCount++
                }
            }
            2 -> {
                return store.get(
                    ModelAdResponse::class.java,
                    getString(R.string.kj_news_detail_list_2_codeid),
                    1
                ) { _, _ -> true }.apply {
                    if (isNotEmpty()) kjCount++
                }
            }
            3 -> {
                return store.get(
                    ModelAdResponse::class.java,
                    getString(R.string.kj_news_detail_list_3_codeid),
                    1
                ) { _, _ -> true }.apply {
                    if (isNotEmpty()) kjCount++
                }
            }
            4 -> {
                return store.get(
                    ModelAdResponse::class.java,
                    getString(R.string.kj_news_detail_list_4_codeid),
                    1
                ) { _, _ -> true }.apply {
                    if (isNotEmpty()) kjCount++
                }
            }
            5 -> {
                return store.get(
                    ModelAdResponse::class.java,
                    getString(R.string.kj_news_detail_list_5_codeid),
                    1
                ) { _, _ -> true }.apply {
                    if (isNotEmpty()) kjCount++
                }
            }
            6 -> {
                return store.get(
                    ModelAdResponse::class.java,
                    getString(R.string.kj_news_detail_list_6_codeid),
                    1
                ) { _, _ -> true }.apply {
                    if (isNotEmpty()) kjCount++
                }
            }
            7 -> {
                return store.get(
                    ModelAdResponse::class.java,
                    getString(R.string.kj_news_detail_list_7_codeid),
                    1
                ) { _, _ -> true }.apply {
                    if (isNotEmpty()) kjCount++
                }
            }
            else -> {
                return store.get(ModelAdResponse::class.java, 1) { _, _ -> true }
                    .apply {
                        if (isNotEmpty()) kjCount++
                    }
            }
        }
    }
}
