package com.melnerex.universal.business.ad.x.core

/**
 * Implementations return the ads found invalid in the store.
 */
interface Validator {
    /**
     * valid ad of adStore
     * return invalid ads
     */
    fun validate(adStore: AdStore): List<Any>
}
