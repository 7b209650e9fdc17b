/*
 * Menu action that launches the Moku game, using the activity of the provider's fragment as it is
 * at each invoke.
 */
package com.melnerex.desktop.mvp.view.fragment

import com.melnerex.desktop.ad.MokuGameLauncher

internal class MokuGameOpener(private val provider: MineFragmentMenuProvider) : () -> Unit {

    override fun invoke() {
        // Throws if the fragment has no attached activity when this runs.
        MokuGameLauncher.launchMokuGame(provider.fragment.activity!!)
    }
}
