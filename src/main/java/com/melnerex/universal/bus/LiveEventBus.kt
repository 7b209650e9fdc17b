/*
 * Each key maps to one shared Event, created the first time any caller asks for that key. Senders
 * call post and receivers observe that same Event. Every observer is wrapped so that it records
 * the Event's version when it registers, and it then ignores any value that was set before that
 * point.
 */
package com.melnerex.universal.bus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.melnerex.universal.extentions.runOnUiThread
import java.util.concurrent.ConcurrentHashMap

/**
 * 进程内事件总线：每个key一条LiveData，post的值在主线程分发给该key的观察者。
 * 观察者只收到注册之后post的值（非粘性）。
 */
class LiveEventBus private constructor() {

    private val bus = ConcurrentHashMap<String, Event<Any?>>()

    /**
     * The cast is unchecked, and the type argument only shapes the return type: a key returns the
     * same Event whatever class is passed, so every caller must use one value type for the key.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String, type: Class<T>): Event<T> =
        bus.getOrPut(key) { Event() } as Event<T>

    fun with(key: String): Event<Any> = with(key, Any::class.java)

    class Event<T> : MutableLiveData<T>() {
        /** 已分发的值的个数，观察者据此跳过注册前的值 */
        private var version = 0

        /** observeForever注册的观察者与其包装，供removeObserver查找 */
        private val foreverWrappers = ConcurrentHashMap<Observer<in T>, Observer<in T>>()

        fun post(value: T) {
            // setValue is run through runOnUiThread, so the version count and the delivery to
            // observers always happen on the thread that runs it.
            runOnUiThread { setValue(value) }
        }

        override fun setValue(value: T) {
            // The version is raised before the value is delivered. For example, an observer
            // registered at version 3 sees the next post as version 4 and receives it, while
            // LiveData's replay of the current value to a new observer still finds version 3 and
            // is skipped.
            version++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            super.observe(owner, fresh(observer))
        }

        override fun observeForever(observer: Observer<in T>) {
            val wrapper = fresh(observer)
            foreverWrappers[observer] = wrapper
            super.observeForever(wrapper)
        }

        override fun removeObserver(observer: Observer<in T>) {
            // Observers added with observeForever are looked up to find their wrapper, which is
            // what was actually registered; any other observer is passed on unchanged.
            val wrapper: Observer<in T> = foreverWrappers.remove(observer) ?: observer
            super.removeObserver(wrapper)
        }

        private fun fresh(observer: Observer<in T>): Observer<T> {
            val since = version
            // The version is captured when fresh is called, so it reflects the moment the observer
            // registered, not the moment a value arrives.
            return Observer { if (version > since) observer.onChanged(it) }
        }
    }

    companion object {
        private val instance by lazy { LiveEventBus() }

        @JvmStatic
        fun get(): LiveEventBus = instance
    }
}
