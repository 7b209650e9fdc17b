package com.melnerex.universal.business

import com.bytedance.sdk.openadsdk.TTFeedAd

/**
 * Hooks the library's ad items call into the app through; the app sets the ones it wants to hear.
 */
object BusinessBridge {
    /**
     * Told of each click on a CSJ feed ad, before the click is broadcast; does nothing until set.
     */
    var onCsjClick: (ad: TTFeedAd?) -> Unit = {}
}
