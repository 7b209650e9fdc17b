/*
 * Supplies a new Center(1000, false) on each call rather than a shared instance.
 */
package com.melnerex.desktop.mvp.view.activity

import com.melnerex.universal.recyclerview.timer.Center

object CenterFactory: ()-> Center {
    override fun invoke(): Center {
        return  Center(1000, false)
    }
}
