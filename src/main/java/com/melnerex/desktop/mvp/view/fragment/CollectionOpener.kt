/*
 * Menu action; each invoke reads the provider's current fragment and calls its collection opener.
 */
package com.melnerex.desktop.mvp.view.fragment

/**
 * Opens the article collection through the provider's fragment.
 */
internal class CollectionOpener(private val provider: MineFragmentMenuProvider) : () -> Unit {

    override fun invoke() = provider.fragment.openCollection()
}
