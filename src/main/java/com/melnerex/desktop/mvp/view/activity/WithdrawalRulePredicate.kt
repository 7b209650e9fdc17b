/*
 * Matches an entry when any rule has task type IsWatchVideoSignIn or WithdrawCardNum; an entry
 * with an empty rule list never matches.
 */
package com.melnerex.desktop.mvp.view.activity

import com.melnerex.apiclient.apis.adcamp.enums.FinshTaskType
import com.melnerex.apiclient.apis.adcamp.models.ActivityWithdrawalListRsp
import java.util.function.Predicate

object WithdrawalRulePredicate: Predicate<ActivityWithdrawalListRsp>{

    override fun test(rsp: ActivityWithdrawalListRsp): Boolean {
        return rsp.rouleList.any {
            it.finshTaskType == FinshTaskType.IsWatchVideoSignIn ||
            it.finshTaskType == FinshTaskType.WithdrawCardNum
        }
    }
}
