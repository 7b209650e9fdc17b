package com.melnerex.desktop.mvp.view.fragment

/**
 * Despite its name, this opens the balance record page through the provider's fragment.
 */
internal class BalanceRefreshTask(private val provider: MineFragmentMenuProvider) : () -> Unit {

    override fun invoke() = provider.fragment.openBalanceRecord()
}
