/*
 * Maps string ids to item classes and builds item instances through a pluggable transfer. When the
 * configured transfer yields nothing, it falls back to reflective construction; classes must be
 * registered before create looks them up.
 */
package com.melnerex.universal.recyclerview.item.base

import androidx.collection.ArrayMap

/**
 * base item 的注册仓库
 */
object BaseItemRepository {

    private val ID = "BaseItemRepository"

    private val map = ArrayMap<String, Class<out BaseItem>>()

    private var mTransfer: ItemTransfer? = null

    fun setTransfer(transfer: ItemTransfer) {
        BaseItemRepository.mTransfer = transfer
    }

    internal fun getID() = ID

    /**
     * 注册一个 base item
     */
    fun register(itemId: String, clazz: Class<out BaseItem>) {
        map[itemId] = clazz
    }

    /**
     * 创建一个 base item
     */
    fun create(id: String): BaseItem? {
        // If the transfer is unset or returns null, EMPTY comes back, so a second attempt uses
        // reflection; an unregistered id still ends as EMPTY.
        val item = create(id, mTransfer)
        if (item === BaseItem.EMPTY) {
            return create(id, ClassItemTransfer())
        }
        return item
    }

    /**
     * 创建一个 base item
     */
    fun create(id: String, transfer: ItemTransfer?): BaseItem? {
        if (transfer == null) {
            return BaseItem.EMPTY
        }
        return transfer.get(map[id]) ?: BaseItem.EMPTY
    }

    interface ItemTransfer {
        fun get(clazz: Class<out BaseItem>?): BaseItem?
    }

    class ClassItemTransfer : ItemTransfer {
        override fun get(clazz: Class<out BaseItem>?): BaseItem? {
            return try {
                // A null class throws here and is caught, yielding null.
                clazz!!.newInstance()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

}
