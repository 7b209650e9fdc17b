/*
 * Menu action that looks up provider.fragment anew each time it is invoked.
 */
package com.melnerex.desktop.mvp.view.fragment

/**
 * Opens the mini game list through the provider's fragment.
 */
internal class CmGameOpener(private val provider: MineFragmentMenuProvider) : () -> Unit {

    override fun invoke() = provider.fragment.openCmGame()
}
