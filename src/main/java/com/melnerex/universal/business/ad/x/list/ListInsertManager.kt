/*
 * Factory that binds one AdLoaderManager and returns a new InsertConvertor for each Inserter
 * passed to insert. Instances can only be obtained through create.
 */
package com.melnerex.universal.business.ad.x.list

import com.melnerex.universal.business.ad.x.core.AdLoaderManager

class ListInsertManager private constructor(
   private val manager: AdLoaderManager
) {
    fun insert(inserter: Inserter): InsertConvertor {
        return InsertConvertor(manager, inserter)
    }

    companion object {
        fun create(manager: AdLoaderManager): ListInsertManager {
            return ListInsertManager(manager)
        }
    }
}
