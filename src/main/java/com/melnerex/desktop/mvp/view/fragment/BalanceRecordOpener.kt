/*
 * Menu action; it reads provider.fragment on every invoke, not when it is built.
 */
package com.melnerex.desktop.mvp.view.fragment

/**
 * Opens the balance record page through the provider's fragment.
 */
internal class BalanceRecordOpener(private val provider: MineFragmentMenuProvider) : () -> Unit {

    override fun invoke() = provider.fragment.openBalanceRecord()
}
