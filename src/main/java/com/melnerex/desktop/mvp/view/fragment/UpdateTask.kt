package com.melnerex.desktop.mvp.view.fragment

/**
 * Despite its name, this opens the message box through the provider's fragment.
 */
internal class UpdateTask(private val provider: MineFragmentMenuProvider) : () -> Unit {

    override fun invoke() = provider.fragment.openMessageBoxFrom()
}
