/*
 * Groups a view contract that declares no members of its own.
 */
package com.melnerex.desktop.mvp.contract.activity

import com.cmcm.cmgame.b_2
import com.cmcm.cmgame.c_2
import com.cmcm.cmgame.d_2
import com.cmcm.cmgame.e_2
import com.cmcm.cmgame.f_2
import com.cmcm.cmgame.g_2
import com.melnerex.universal.base.BaseView

interface CmGameContract {
    /**
     * Implementers must satisfy six interfaces from the com.cmcm.cmgame package as well as
     * BaseView.
     */
    interface View:
        b_2,
        c_2,
        d_2,
        e_2,
        f_2,
        g_2,
        BaseView
    {

    }
}
