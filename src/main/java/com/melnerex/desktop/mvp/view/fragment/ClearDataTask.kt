package com.melnerex.desktop.mvp.view.fragment

/**
 * Despite its name, this opens the withdraw record page through the provider's fragment.
 */
internal class ClearDataTask(private val provider: MineFragmentMenuProvider) : () -> Unit {

    override fun invoke() = provider.fragment.openWithdrawRecord()
}
