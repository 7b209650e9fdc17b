/*
 * Supplies home-screen data. Global settings come straight from the API service. The tab position
 * is the system message count, delivered once through a SingleSubject that the callback from
 * UserManager completes.
 */
package com.melnerex.desktop.mvp.model

import io.reactivex.Observable
import io.reactivex.subjects.SingleSubject
import com.melnerex.apiclient.apis.collies.models.base.BaseRsp
import com.melnerex.apiclient.apis.collies.models.rsp.GlobalSettingBean
import com.melnerex.desktop.data.ApiManager
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.contract.activity.HomeContract

class HomeModelImpl : HomeContract.TabPositionSource {

    fun getGlobalSetting(): Observable<BaseRsp<GlobalSettingBean>> {
        return ApiManager.apiService.getGlobalSetting()
    }

    override fun observePosition(): Observable<Int> {
        // The subject keeps the count until someone subscribes. If fetchMessageCount never calls
        // back, nothing is emitted.
        val subject = SingleSubject.create<Int>()
        UserManager.fetchMessageCount {
            subject.onSuccess(it.systemMessageCount)
        }
        return subject.toObservable()
    }
}
