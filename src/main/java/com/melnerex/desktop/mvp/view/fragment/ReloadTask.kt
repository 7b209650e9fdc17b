package com.melnerex.desktop.mvp.view.fragment

/**
 * Reloads the mine screen through the provider's fragment.
 */
internal class ReloadTask(private val provider: MineFragmentMenuProvider) : () -> Unit {

    override fun invoke() = provider.fragment.reloadMine()
}
