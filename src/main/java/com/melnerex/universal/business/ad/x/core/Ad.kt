/*
 * Pairs an ad object with its loader id, unique id and class.
 */
package com.melnerex.universal.business.ad.x.core

data class Ad<T : Any>(val loaderId: String, val uniqueId: String, val ad: T, val type: Class<T>)
