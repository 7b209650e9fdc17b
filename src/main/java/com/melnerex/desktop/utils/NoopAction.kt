/*
 * Do-nothing no-argument callback object; its behaviour matches EmptyAction.
 */
package com.melnerex.desktop.utils

/**
 * 空回调
 */
internal object NoopAction : () -> Unit {

    override fun invoke() = Unit

}
