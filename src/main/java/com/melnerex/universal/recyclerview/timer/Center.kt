/*
 * Drives periodic ticks for a list on the main thread. startCountdown schedules tick every
 * interval milliseconds, and each tick notifies all Observers with a PostionFL of the positions to
 * refresh. Ticking stops by itself once no observers remain, and resuming takes another
 * startCountdown. The observers set mirrors Observable's own registry so containHolder can answer
 * membership; both change together under the same lock.
 */
package com.melnerex.universal.recyclerview.timer

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import java.util.Observable
import java.util.Observer

/**
 * 倒计时中心：开始后每[interval]毫秒在主线程通知观察者一次，参数是绑定列表当前可见的位置范围。
 * 没有观察者时停止。
 * @param allPositions 为true时范围是全部位置，不看可见性
 */
open class Center(private val interval: Long, private val allPositions: Boolean) : Observable() {

    /**
     * 可见位置范围 [frist, last]
     */
    class PostionFL(val frist: Int, val last: Int)

    /**
     * Main-looper handler, so observers are always called on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val observers = HashSet<Observer>()
    private var recyclerView: WeakReference<RecyclerView>? = null
    /**
     * Prevents double scheduling; only tick clears it, when it finds no observers.
     */
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            if (countObservers() == 0) {
                running = false
                return
            }
            // Observable.notifyObservers does nothing unless setChanged was called first.
            setChanged()
            notifyObservers(range())
            // Reschedules itself; the delay counts from the end of this tick's notifications.
            handler.postDelayed(this, interval)
        }
    }

    private fun range(): PostionFL {
        val manager = recyclerView?.get()?.layoutManager
        // An unbound list or a cleared weak reference gives a null manager, which also yields the
        // full range 0..Int.MAX_VALUE.
        if (allPositions || manager !is LinearLayoutManager) return PostionFL(0, Int.MAX_VALUE)
        // Both values can be RecyclerView.NO_POSITION (-1) when nothing is laid out.
        return PostionFL(manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition())
    }

    fun bindRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = WeakReference(recyclerView)
    }

    fun startCountdown() {
        if (running) return
        running = true
        // The first notification comes one interval after the call, not at once.
        handler.postDelayed(tick, interval)
    }

    fun containHolder(o: Observer): Boolean = synchronized(this) { o in observers }

    @Synchronized
    override fun addObserver(o: Observer) {
        super.addObserver(o)
        observers.add(o)
    }

    @Synchronized
    override fun deleteObserver(o: Observer?) {
        super.deleteObserver(o)
        observers.remove(o)
    }

    @Synchronized
    override fun deleteObservers() {
        super.deleteObservers()
        observers.clear()
    }
}
