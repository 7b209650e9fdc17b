/*
 * Singleton click handler for both share-invitation task types: a click calls mock, then
 * ShareUtils.loadInvitationShare with 1.
 */
package com.melnerex.desktop.recyclerview.adapter

import android.view.View
import com.melnerex.desktop.utils.ShareUtils
import com.melnerex.universal.aspect.annotations.Debounce
import com.melnerex.universal.extentions.mock

object ShareClickListener : View.OnClickListener{
    @Debounce(800L)
    override fun onClick(v: View?) {
        mock("today_task_share")
        ShareUtils.loadInvitationShare(1)
    }
}
