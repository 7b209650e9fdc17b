/*
 * Property delegate that stores one value in a private SharedPreferences file, reading through get
 * with defaultValue and its class and writing through set.
 */
package com.melnerex.universal.extentions

import android.content.Context
import android.content.SharedPreferences
import com.melnerex.universal.manager.ActivityStackManager
import kotlin.reflect.KProperty

class NoNullSp<T : Any>(private val keyProvider: () -> String, private val clazz: Class<out T>, private val defaultValue: T, private val name: String = "save_canch") {

    /**
     * clazz comes from the default's runtime class; since T is boxed, a default of 0 gives
     * Integer.
     */
    constructor(key: String, defaultValue: T) : this({ key }, defaultValue.javaClass, defaultValue)

    constructor(keyProvider: () -> String, defaultValue: T) : this(keyProvider, defaultValue.javaClass, defaultValue)

    private val prefs: SharedPreferences by lazy { ActivityStackManager.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE) }

    /**
     * The key is computed on first access and then fixed, so later changes in the provider's
     * result are ignored.
     */
    private val key by lazy { keyProvider() }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = get(key, defaultValue, clazz, prefs)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        set(key, value, prefs)
    }
}
