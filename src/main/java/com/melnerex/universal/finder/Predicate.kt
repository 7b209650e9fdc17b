/*
 * A single-method filter, so Kotlin and Java callers can pass a lambda.
 */
package com.melnerex.universal.finder

/**
 * 查找时的过滤条件
 */
fun interface Predicate<T> {
    fun test(t: T): Boolean
}
