package com.melnerex.desktop.recyclerview.adapter

// 提供 SP 使用的 key
class ReceiveRewardKeyProvider(private val key: String) : () -> String {
    /**
     * Always returns the same key given at construction.
     */
    override fun invoke(): String = key
}
