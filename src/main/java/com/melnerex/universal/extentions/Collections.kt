/*
 * Builds an ArrayMap sized exactly for the given pairs; a later pair with a duplicate key replaces
 * the earlier value.
 */
package com.melnerex.universal.extentions

import androidx.collection.ArrayMap

fun <K, V> arrayMapOf(vararg pairs: Pair<K, V>): ArrayMap<K, V> =
    ArrayMap<K, V>(pairs.size).apply { pairs.forEach { put(it.first, it.second) } }
