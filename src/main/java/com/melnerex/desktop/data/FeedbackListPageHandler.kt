/*
 * Wraps a feedback list page callback and forwards every response to it unchanged, with no success
 * check.
 */
package com.melnerex.desktop.data

import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.FeelBackListRsp

/**
 * @action 意见反馈分页
 */

internal class FeedbackListPageHandler(
    private val callback: (BasePageRsp<FeelBackListRsp>) -> Unit
) : (BasePageRsp<FeelBackListRsp>) -> Unit {
    override fun invoke(it: BasePageRsp<FeelBackListRsp>) {
        callback(it)
    }
}
