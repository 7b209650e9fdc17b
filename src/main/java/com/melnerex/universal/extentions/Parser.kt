/*
 * Pluggable conversion hooks: string renders any value as text, and object parses text into a
 * class, returning null unless replaced.
 */
package com.melnerex.universal.extentions

var string: (Any?) -> String = { it.toString() }

var `object`: (string: String?, clazz: Class<*>) -> Any? = { _, _ -> null }

fun Any?.string(): String {
    return try {
        string.invoke(this)
    } catch (e: Throwable) {
        // If the hook throws, toString is used instead, which gives "null" for a null receiver.
        this.toString()
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> String?.asObject(clazz: Class<T>): T? = `object`(this, clazz) as? T

inline fun <reified T> String?.asObject(): T? = asObject(T::class.java)
