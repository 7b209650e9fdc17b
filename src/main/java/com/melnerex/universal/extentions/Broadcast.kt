/*
 * Sends a local broadcast by posting the action string on the LiveEventBus key of the same name.
 */
package com.melnerex.universal.extentions

import com.melnerex.universal.bus.LiveEventBus

/**
 * 发送本地广播：在LiveEventBus的[action]上post，由registerLocalBroadcast接收
 */
fun Any.sendLocalBroadcast(action: String) {
    LiveEventBus.get().with(action).post(action)
}

/**
 * This plain function and the extension would both compile to sendLocalBroadcast(Object, String),
 * so this one gets a different JVM name.
 */
@JvmName("sendLocalBroadcastFrom")
fun sendLocalBroadcast(owner: Any, action: String) = owner.sendLocalBroadcast(action)
