package com.melnerex.universal.recyclerview.item.base

/**
 * 可以执行的，并附带有id标识
 */
interface Register {

    /**
     * id
     */
    fun getId(): String

    /**
     * 执行
     */
    fun run()

}
