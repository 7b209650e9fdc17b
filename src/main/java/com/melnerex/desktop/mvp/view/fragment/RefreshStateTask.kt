package com.melnerex.desktop.mvp.view.fragment

/**
 * Despite its name, this opens the article collection through the provider's fragment.
 */
internal class RefreshStateTask(private val provider: MineFragmentMenuProvider) : () -> Unit {

    override fun invoke() = provider.fragment.openCollection()
}
