/*
 * On success, stores the fetched list in UserManager and then passes the caller whatever
 * UserManager returns.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.MessageDTO

class MessageListCallback(
    private val success: (List<MessageDTO>) -> Unit
) : (BaseRsp<List<MessageDTO>>) -> Unit {

    override fun invoke(rsp: BaseRsp<List<MessageDTO>>) {
        if (rsp.isSuccess) {
            UserManager.instance.setMessageList(rsp.busParam)
            // The list is read back from UserManager rather than taken from busParam directly, and
            // a null list reaches the caller as empty.
            success(UserManager.instance.getMessageList().orEmpty())
        }
    }
}
