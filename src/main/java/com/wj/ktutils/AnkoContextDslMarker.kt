package com.wj.ktutils

/**
 * DSL marker for [AnkoContext] receivers, retained at runtime.
 */
@DslMarker
@Retention(AnnotationRetention.RUNTIME)
annotation class AnkoContextDslMarker
