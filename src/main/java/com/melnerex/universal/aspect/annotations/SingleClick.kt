/*
 * Parameterless marker for functions only, kept at runtime by Kotlin's default retention.
 */
package com.melnerex.universal.aspect.annotations

@Target(AnnotationTarget.FUNCTION)
annotation class SingleClick
