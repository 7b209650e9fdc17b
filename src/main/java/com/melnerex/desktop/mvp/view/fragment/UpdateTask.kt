package com.melnerex.desktop.mvp.view.fragment

/**
 * Despite its name, this opens the mini game list through the provider's fragment.
 */
internal class UpdateTask(private val provider: MineFragmentMenuProvider) : () -> Unit {

    override fun invoke() = provider.fragment.openCmGame()
}
