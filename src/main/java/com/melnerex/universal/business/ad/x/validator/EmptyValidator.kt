/*
 * Validator that ignores the store and always returns an empty list, so it never supplies any ad.
 */
package com.melnerex.universal.business.ad.x.validator

import com.melnerex.universal.business.ad.x.core.AdStore
import com.melnerex.universal.business.ad.x.core.Validator

object EmptyValidator: Validator {

    override fun validate(store: AdStore): List<Any> {
        return emptyList()
    }
}
