package com.melnerex.desktop.mvp.view.fragment

/**
 * Delegates a state refresh to the provider's fragment.
 */
internal class RefreshStateTask(private val provider: MineFragmentMenuProvider) : () -> Unit {

    override fun invoke() = provider.fragment.refreshState()
}
