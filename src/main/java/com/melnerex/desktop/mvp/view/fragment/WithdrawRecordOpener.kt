/*
 * Menu action; every invoke goes through provider.fragment as it stands at that moment.
 */
package com.melnerex.desktop.mvp.view.fragment

/**
 * Opens the withdraw record page through the provider's fragment.
 */
internal class WithdrawRecordOpener(private val provider: MineFragmentMenuProvider) : () -> Unit {

    override fun invoke() = provider.fragment.openWithdrawRecord()
}
