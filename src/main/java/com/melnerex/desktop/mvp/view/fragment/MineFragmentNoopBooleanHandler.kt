/*
 * Accepts a nullable Boolean and ignores it, doing nothing.
 */
package com.melnerex.desktop.mvp.view.fragment

internal object MineFragmentNoopBooleanHandler : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) = Unit
}
