/*
 * Configures the shared news API client and wraps its article calls. initialize must run before
 * any fetch method: it turns on encryption, takes the host from ServerUrls.newsUrl, and installs a
 * per-request BaseReq factory, a network check and a global response handler. The fetch methods
 * build request DTOs and pass the client's results to callbacks. fetchCategories and fetchDetails
 * filter out failures; fetchRows and fetchRecommend pass every response through unchanged.
 */
package com.melnerex.desktop.data

import android.content.Context
import android.os.Build
import android.util.Log
import com.melnerex.apiclient.apis.news.ApiConfig
import com.umeng.analytics.MobclickAgent
import com.melnerex.apiclient.apis.news.enums.BaseRspCode
import com.melnerex.apiclient.apis.news.enums.NewsCategoryType
import com.melnerex.apiclient.apis.news.enums.UserSexType
import com.melnerex.apiclient.apis.news.models.BasePageRsp
import com.melnerex.apiclient.apis.news.models.BaseReq
import com.melnerex.apiclient.apis.news.models.BaseRsp
import com.melnerex.apiclient.apis.news.models.GetNewArticleDetailsReqDTO
import com.melnerex.apiclient.apis.news.models.GetNewArticleRowsReqDTO
import com.melnerex.apiclient.apis.news.models.GetNewsArticleRecommendReqDTO
import com.melnerex.apiclient.apis.news.models.NewsArticleCategoryDTO
import com.melnerex.apiclient.apis.news.models.NewsArticleCategoryReq
import com.melnerex.apiclient.apis.news.models.NewsArticleDetailsDTO
import com.melnerex.apiclient.apis.news.models.NewsArticleRowDTO
import com.melnerex.apiclient.apis.news.service.NewsArticleApi
import com.melnerex.desktop.R
import com.melnerex.desktop.data.settings.ServerUrls
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.utils.ApplicationInfoGetter
import com.melnerex.universal.utils.NetUtils
import java.text.SimpleDateFormat
import java.util.Date

object NewsRepository {
    /**
     * Returns the object itself, so NewsRepository.instance and NewsRepository are the same
     * reference.
     */
    val instance get() = this

    /**
     * The given context is captured by the factory and interceptor lambdas below and reused for
     * every later request and response.
     */
    fun initialize(context: Context) {
        ApiConfig.instance.isEncrypt = true
        ApiConfig.instance.apiHost = ServerUrls.newsUrl
        // Because this is a lambda, the timestamp and UserManager.authToken are read each time it
        // is invoked, not at initialize, so a token set after login is picked up.
        ApiConfig.instance.createBaseReq = {
            BaseReq(
                context.getString(R.string.app_package_key),
                AppUtils.getVersionCode(ActivityStackManager.getApplicationContext()), AppUtils.getUniqueId(ActivityStackManager.getApplicationContext()), Build.VERSION.RELEASE.toString(),
                android.os.Build.MODEL.toString(), ApplicationInfoGetter.getUmengChannel(),
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()), UserManager.authToken.orEmpty()
            )
        }
        ApiConfig.instance.checkNetWork = { NetUtils.isNetworkAvailable() }
        // Handles failed responses globally: expired session, missing network or a server message
        ApiConfig.instance.responseBodyInterceptor = { rsp ->
            when {
                // The session is cleared on every unauthorized response, but an error is reported
                // only when a token was present, so requests made while logged out create no
                // report.
                rsp.code == BaseRspCode.Unauthorization.value -> {
                    if (!UserManager.authToken.isNullOrEmpty()) {
                        MobclickAgent.reportError(context, "Unauthorization: ---")
                    }
                    UserManager.clearSession()
                    Log.e("news.api", "Unauthorization.url")
                }
                rsp.code == BaseRspCode.NetWorkUnavailable.value -> {
                    context.getString(R.string.net_error).toast()
                    // Posts an empty string on the "nonetwork" channel, so subscribers react to
                    // the event itself, not its payload.
                    LiveEventBus.get().with("nonetwork", String::class.java).post("")
                }
                // Successful responses match no branch and pass untouched; other failures toast
                // the server message only when it is non-null and non-empty.
                !rsp.isSuccess -> {
                    rsp.msg?.run {
                        if (isNotEmpty()) toast()
                    }
                }
            }
        }
    }

    /**
     * success runs only for a successful response, with an empty list when busParam is null; on
     * failure it is never called, so the caller gets no signal.
     */
    fun fetchCategories(sexType: UserSexType, success: (List<NewsArticleCategoryDTO>) -> Unit) =
        NewsArticleApi.getCategories(NewsArticleCategoryReq(sexType)) {
            if (it.isSuccess) success(it.busParam.orEmpty())
        }

    /**
     * Page size is fixed at 100 and sex type at Unknown; date is formatted in the default time
     * zone, for example 2 PM on a given day becomes "... 14:00:00".
     */
    fun fetchRows(
        page: Int,
        category: NewsCategoryType,
        date: Date,
        offset: Int,
        callback: (BasePageRsp<NewsArticleRowDTO>) -> Unit
    ) = NewsArticleApi.getRows(
        GetNewArticleRowsReqDTO(
            page,
            100,
            category,
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date),
            offset,
            UserSexType.Unknown
        )
    ) { callback(it) }

    /**
     * Unlike GetNewArticleRowsReqDTO, this DTO takes category, then size 100, then page.
     */
    fun fetchRecommend(
        page: Int,
        category: NewsCategoryType,
        callback: (BaseRsp<List<NewsArticleRowDTO>>) -> Unit
    ) =
        NewsArticleApi.getRecommend(
            GetNewsArticleRecommendReqDTO(
                category,
                100,
                page
            )
        ) { callback(it) }

    /**
     * A failed response and a successful one with null busParam both reach the callback as null,
     * so null means no usable details.
     */
    fun fetchDetails(id: Long, callback: (NewsArticleDetailsDTO?) -> Unit) =
        NewsArticleApi.getDetails(GetNewArticleDetailsReqDTO(id)) {
            val details = it.busParam
            if (it.isSuccess && details != null) {
                callback(details)
            } else {
                callback(null)
            }
        }
}
