/*
 * Carries an attempt's outcome as a nullable value alongside a nullable error.
 */
package com.ui.config

data class AttemptResult<out T>(val value: T?, val error: Throwable?)
