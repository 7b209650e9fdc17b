/*
 * Lets a + b build a fold, keeping a's items before b's.
 */
package com.melnerex.universal.business.ad.x.core

/**
 * 将两个AdItemTransformer合并
 */
operator fun AdItemTransformer.plus(transformer: AdItemTransformer): AdItemTransformer {
    return AdItemTransformer.fold(this, transformer)
}
