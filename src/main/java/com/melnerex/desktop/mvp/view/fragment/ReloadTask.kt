package com.melnerex.desktop.mvp.view.fragment

/**
 * Despite its name, this opens the download-to-earn page through the provider's fragment.
 */
internal class ReloadTask(private val provider: MineFragmentMenuProvider) : () -> Unit {

    override fun invoke() = provider.fragment.showRewardAd()
}
