/*
 * Declares a single start() entry point, with no arguments or result.
 */
package com.melnerex.desktop.module.window.reward

interface RewardStarter {
    fun start()
}
