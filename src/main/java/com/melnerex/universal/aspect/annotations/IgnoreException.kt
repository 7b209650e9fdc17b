/*
 * Marker for classes, functions and constructors; source retention drops it before compiled
 * bytecode exists.
 */
package com.melnerex.universal.aspect.annotations

import androidx.annotation.Keep

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
@Keep
annotation class IgnoreException
