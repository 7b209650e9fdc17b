/*
 * Unchecked base exception whose message is empty when none is given.
 */
package com.ui.config

open class AppException(message: String = "") : RuntimeException(message)
