/*
 * Contract for the list countdown, implemented by Center through Observable and its own members:
 * register observers, bind the list, start ticking.
 */
package com.melnerex.universal.recyclerview.timer

import androidx.recyclerview.widget.RecyclerView
import java.util.Observer

/**
 * 列表倒计时中心：每个间隔通知一次观察者，参数是[Center.PostionFL]
 */
interface ICountDownCenter {
    fun addObserver(o: Observer)
    fun deleteObservers()
    fun containHolder(o: Observer): Boolean
    fun startCountdown()
    fun bindRecyclerView(recyclerView: RecyclerView)
}
