/*
 * Marks classes, functions or constructors with a Long value defaulting to 400.
 */
package com.melnerex.universal.aspect.annotations

import androidx.annotation.Keep

@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
@Keep
annotation class Debounce(val value: Long = 400)
