/*
 * Menu action; the fragment is fetched from the provider at each invoke, not captured.
 */
package com.melnerex.desktop.mvp.view.fragment

/**
 * Opens the download-to-earn page through the provider's fragment.
 */
internal class DownloadToEarnOpener(private val provider: MineFragmentMenuProvider) : () -> Unit {

    override fun invoke() = provider.fragment.openDownloadToEarn()
}
