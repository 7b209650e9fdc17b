package com.melnerex.universal.extentions

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.Keep
import com.melnerex.universal.aspect.annotations.PushError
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

/**
 * Reads [key] from [prefs] using the primitive getter that matches the type of [def].
 * Other types are stored as serialized strings and parsed back into [clazz].
 */
fun <R> get(key: String, def: R, clazz: Class<out R>, prefs: SharedPreferences): R {
    // Primitive defaults go through the typed getter. A null default takes a stored primitive as is.
    // Any other default type yields null here and is read back from a serialized string instead.
    val value = when (def) {
        is Long -> prefs.getLong(key, def)
        is String -> prefs.getString(key, def)
        is Int -> prefs.getInt(key, def)
        is Boolean -> prefs.getBoolean(key, def)
        is Float -> prefs.getFloat(key, def)
        null -> prefs.all[key]?.takeIf { it !is String }
        else -> null
    } as? R
    // A null or failed cast falls through to string parsing, and then to def. A String key that is
    // missing returns def before any parsing.
    return value ?: prefs.getString(key, null)?.asObject(clazz) ?: def
}

fun set(key: String, value: Any?, prefs: SharedPreferences) {
    val editor = prefs.edit()
    // Values that are not one of the five primitive types, including null, are written as the
    // result of string().
    when (value) {
        is Long -> editor.putLong(key, value)
        is String -> editor.putString(key, value)
        is Int -> editor.putInt(key, value)
        is Boolean -> editor.putBoolean(key, value)
        is Float -> editor.putFloat(key, value)
        else -> editor.putString(key, value.string())
    }.apply()
}

@PushError
@Keep
inline fun <reified T : Any> sp(key: String, defaultValue: T): NoNullSp<T>
        = NoNullSp({ key }, T::class.java, defaultValue)


@PushError
@Keep
inline fun <reified T : Any> sp(key: String): SP<T>
        = SP({ key }, T::class.java)


@PushError
@Keep
inline fun <reified T : Any> sp(params: Pair<String, T>): NoNullSp<T> {
    // Only the pair's values are captured, so the key lambda always returns the same string.
    val key = params.first
    val defaultValue = params.second
    return NoNullSp({ key }, T::class.java, defaultValue)
}


@PushError
@Keep
inline fun <reified T : Any> sp(key: String, defaultValue: () -> T): NoNullSp<T> {
    val value = defaultValue()
    return NoNullSp({ key }, T::class.java, value)
}


@PushError
@Keep
inline fun <reified T : Any> sp(key: () -> String, defaultValue: () -> T): NoNullSp<T> {
    // The key is resolved once, when the delegate is created
    val keyValue = key()
    val value = defaultValue()
    return NoNullSp({ keyValue }, T::class.java, value)
}
