/*
 * Contract for placing a list of ads into a given ViewGroup.
 */
package com.melnerex.universal.business.ad.x.core

import android.view.ViewGroup

interface AdViewTransformer {
    /**
     * 将广告添加到 [container] 中
     */
    fun attachToView(adList: List<Any>, container: ViewGroup)
}
