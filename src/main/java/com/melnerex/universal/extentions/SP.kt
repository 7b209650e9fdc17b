package com.melnerex.universal.extentions

import android.content.Context
import androidx.annotation.Keep
import com.melnerex.universal.manager.ActivityStackManager
import kotlin.reflect.KProperty

/**
 * SharedPreferences属性委托
 * @param keyProvider 提供保存的key
 * @param clazz 值的类型
 * @param name 保存SharedPreferences的名字
 */
class SP<T : Any>(private val keyProvider: () -> String, private val clazz: Class<out T>, private val name: String = "save_canch") {
    private var defaultValue: T? = null
    /**
     * Preferences are opened lazily, so the application only has to exist when the property is
     * first used.
     */
    private val prefs by lazy {
        ActivityStackManager.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    /**
     * The key provider runs once, on first read or write, and its result is reused for the
     * delegate's whole life.
     */
    private val key: String by lazy {
        keyProvider()
    }

    /**
     * @param defaultValue 默认值,用于判断类型
     */
    constructor(keyProvider: () -> String, defaultValue: T, name: String = "save_canch") : this(keyProvider, defaultValue.javaClass, name) {
        // The default's runtime class becomes the stored type, so a default of 0 makes the value
        // read back as an Int.
        this.defaultValue = defaultValue
    }

    @Keep
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        // With the primary constructor the default stays null, so a missing key has no fallback.
        return get(key, defaultValue, clazz, prefs)
    }

    @Keep
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        set(key, value, prefs)
    }
}
