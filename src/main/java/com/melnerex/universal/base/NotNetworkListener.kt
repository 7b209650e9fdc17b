/*
 * Implemented by MyTitleBarActivity subclasses so notdata() runs on each "nonetwork" event.
 */
package com.melnerex.universal.base

/**
 * 无网络页面的接口类
 * 在MyTitleBarActivity中做了初始化
 */
interface NotNetworkListener {
    abstract fun notdata()
}
