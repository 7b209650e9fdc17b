/*
 * Builds query-string GET requests against two families of external list endpoints (the XianWan
 * and DuoYou loaders) from the given app id and secret, the user token and device identifiers, and
 * signs each request. It sends them asynchronously with OkHttp and parses each body that arrives
 * with status 200 into the nested data classes below, using one Gson instance that is built on
 * first use. Failures are only logged, and the callback is not invoked for them. It also forwards
 * game-type and game-list requests to ApiManager's service and returns them as Observables. No
 * call order is required, because each loader builds its own client and URL.
 */
package com.melnerex.desktop.mvp.model

import android.os.Build

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnerex.apiclient.apis.collies.models.enums.GameListType
import com.melnerex.apiclient.apis.collies.models.req.GetGameListReq
import com.melnerex.apiclient.apis.collies.models.rsp.GameListBean
import com.melnerex.apiclient.apis.collies.models.rsp.GameListTypeBean
import com.melnerex.universal.extentions.loge
import com.melnerex.universal.extentions.arrayMapOf
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.utils.DuoYouUtil
import com.melnerex.desktop.data.ApiManager
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.data.settings.ServerUrls
import com.melnerex.desktop.utils.AppUtils

import io.reactivex.Observable

import java.io.IOException
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

/**
 * Holds no request state between calls; the only member state is the lazily built Gson shared by
 * the four loaders.
 */
class AdWallModel {

    /**
     * Requests the XianWan list page; the callback runs on OkHttp's background thread, only for a
     * 200 response with a body.
     */
    fun loadXInWanList(
        appId: String,
        appSecret: String,
        type: GameListType,
        page:Int,
        pageSize:Int,
        callback: (XianWanListRsp) -> Unit
    ) {
        // Catches synchronous failures while building the URL or request, such as OkHttp rejecting
        // a malformed URL with IllegalArgumentException.
        try {
            val okHttpClient= OkHttpClient()
            val url= getUrlWithParam(appId,appSecret,type,page,pageSize)
            okHttpClient.newCall(Request.Builder().url(url).get().build()).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    loge(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    // isSuccessful accepts any 2xx, so the extra check narrows it to exactly 200;
                    // a 204, for example, is closed without a callback.
                    if (response.isSuccessful && response.code == 200) {
                        response.body?.let {
                            // string() reads the whole body into memory; the TypeToken supplies
                            // the full generic type for Gson.
                            callback.invoke(gson.fromJson(it.string(), object : TypeToken<XianWanListRsp>() {}.type))
                        }
                    } else response.close()
                }
            })
        }catch (e:Exception){
            loge(e)
        }
    }

    /**
     * Same flow as loadXInWanList, but passes GetUrlType.Mine so the URL targets the user's own
     * action list and parses into XianWanMineRsp.
     */
    fun loadXInWanMine(
        appId: String,
        appSecret: String,
        type: GameListType,
        page:Int,
        pageSize:Int,
        callback: (XianWanMineRsp) -> Unit
    ) {
        try {
            val okHttpClient= OkHttpClient()
            val url= getUrlWithParam(appId,appSecret,type,page,pageSize,GetUrlType.Mine)
            okHttpClient.newCall(Request.Builder().url(url).get().build()).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    loge(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful && response.code == 200) {
                        response.body?.let {
                            callback.invoke(gson.fromJson(it.string(), object : TypeToken<XianWanMineRsp>() {}.type))
                        }
                    } else response.close()
                }
            })
        }catch (e:Exception){
            loge(e)
        }
    }

    /**
     * DuoYou counterpart of loadXInWanList; appId is passed as the media_id parameter.
     */
    fun loadDuoYouList(
        appId: String,
        appSecret: String,
        type: GameListType,
        page:Int,
        pageSize:Int,
        callback: (DuoYouListRsp) -> Unit
    ) {
        try {
            val okHttpClient= OkHttpClient()
            val url= getDuoYouUrlWithParam(appId,appSecret,type,page,pageSize)
            okHttpClient.newCall(Request.Builder().url(url).get().build()).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    loge(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful && response.code == 200) {
                        response.body?.let {
                            callback.invoke(gson.fromJson(it.string(), object : TypeToken<DuoYouListRsp>() {}.type))
                        }
                    } else response.close()
                }
            })
        }catch (e:Exception){
            loge(e)
        }
    }

    /**
     * Uses GetDuoYouUrlType.Mine, which switches to the attends path and drops the type parameter.
     */
    fun loadDuoYouMine(
        appId: String,
        appSecret: String,
        type: GameListType,
        page:Int,
        pageSize:Int,
        callback: (DuoYouMineRsp) -> Unit
    ) {
        try {
            val okHttpClient= OkHttpClient()
            val url= getDuoYouUrlWithParam(appId,appSecret,type,page,pageSize,GetDuoYouUrlType.Mine)
            okHttpClient.newCall(Request.Builder().url(url).get().build()).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    loge(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful && response.code == 200) {
                        response.body?.let {
                            callback.invoke(gson.fromJson(it.string(), object : TypeToken<DuoYouMineRsp>() {}.type))
                        }
                    } else response.close()
                }
            })
        }catch (e:Exception){
            loge(e)
        }
    }

    /**
     * Passes an empty string as the single argument of getGameTypes.
     */
    fun fetchGameTypes(): Observable<ArrayList<GameListTypeBean>> {
        return ApiManager.apiService.getGameTypes("")
    }

    /**
     * Wraps the paging and category arguments into one GetGameListReq body.
     */
    fun fetchGameList(
        page: Int,
        pageSize: Int,
        category: Int
    ): Observable<ArrayList<GameListBean>> {
        return ApiManager.apiService.getGameList(
            GetGameListReq(page, pageSize, category)
        )
    }

    // First entry of the "|"-separated IMEI list, or the raw value when it cannot be split
    private fun getUniqueId(): String {
        val imeiList= AppUtils.instance.getImeiList(ActivityStackManager.getApplicationContext())
        if (imeiList.isEmpty()){
            return imeiList
        }
        val split = imeiList.split("|")
        if (split.isEmpty()){
            return imeiList
        }
        return split[0]
    }

    /**
     * Returns null rather than an empty list when no IMEI string exists, which makes getDeviceIds
     * fall back to the OAID.
     */
    private fun getUniqueIds():List<String>?{
        val imeiList=  AppUtils.instance.getImeiList(ActivityStackManager.getApplicationContext())
        if (imeiList.isEmpty()){
            return null
        }
        return imeiList.split("|")
    }

    // OAID with the dashes removed
    private fun getMsaoaid():String{
        var oaid=""
        // Joins the dash-separated pieces, e.g. "ab-cd-ef" becomes "abcdef".
        AppUtils.instance.getOaid(ActivityStackManager.getApplicationContext()).split("-").forEach {
            oaid+=it
        }
        return oaid
    }

    private fun getUrlWithParam(
        appId:String,
        appSecret:String,
        type:GameListType,
        page:Int,
        pageSize:Int,
        getUrlType: GetUrlType = GetUrlType.List
    ):String{
        // The Mine base already ends in "?", so the parameter loop below can append key=value
        // pairs directly.
        var url = if (getUrlType==GetUrlType.List) "" else "http://h5.17xianwan.com/adwall/api/myActionAdList?"
        // mutableMapOf keeps insertion order, so the query parameters appear in exactly the order
        // they are put below.
        val valueMap= mutableMapOf<String,String>()
        valueMap["appid"]=appId
        valueMap["ptype"]="2"
        valueMap["appsign"]=UserManager.instance.token.toString()
        valueMap["deviceid"]=getUniqueId()
        valueMap["msaoaid"]=getMsaoaid()
        valueMap["androidosv"]= Build.VERSION.SDK_INT.toString()
        valueMap["xwversion"]="2"
        // The "entrance" type is sent as adtype "0"; every other type sends its own value.
        valueMap["adtype"]=if (type.value=="entrance") "0" else type.value
        valueMap["page"]=page.toString()
        valueMap["size"]=pageSize.toString()
        // keycode signs the request parameters together with the app secret
        val s = valueMap["appid"] + valueMap["deviceid"] + valueMap["msaoaid"] + valueMap["androidosv"] + valueMap["ptype"] +  valueMap["appsign"] + appSecret
        // Only appid, deviceid, msaoaid, androidosv, ptype and appsign enter the digest, in that
        // order; adtype, page and size are not signed.
        val mD5Str = md5(s)
        valueMap["keycode"] = mD5Str

        // Values are appended as they are, without URL encoding; each pair is followed by "&".
        valueMap.forEach {
            url+=it.key+"="+it.value+"&"
        }
        // Drops the trailing "&"; the map always has at least ten entries, so there is always one
        // to drop.
        url= url.substring(0,url.length-1)
        return url
    }

    private fun getDuoYouUrlWithParam(
        mediaId:String,
        appSecret:String,
        type:GameListType,
        page:Int,
        pageSize:Int,
        getUrlType: GetDuoYouUrlType = GetDuoYouUrlType.List
    ):String{
        // Both paths are appended directly to ServerUrls.duoYouUrl and end in "?" for the
        // parameters.
        var url = if (getUrlType==GetDuoYouUrlType.List) "${ServerUrls.duoYouUrl}api/list?" else "${ServerUrls.duoYouUrl}api/attends?"
        val valueMap= mutableMapOf<String,String>()
        val userId = UserManager.instance.token.toString()
        // Computed once so that the query and the signature use the same already-encoded device-id
        // string.
        val deviceIds = getDeviceIds()
        valueMap["media_id"]=mediaId
        valueMap["user_id"]=userId
        valueMap["device_ids"]=deviceIds
        valueMap["device_type"]="2"
        // Only the list request carries a type filter.
        if (getUrlType==GetDuoYouUrlType.List){
            valueMap["type"]=type.value
        }
        valueMap["page"]=page.toString()
        valueMap["size"]=pageSize.toString()
        // The argument order here is what DuoYouUtil.GetSignature receives; device type "2" must
        // match the device_type value above.
        val sign: String = DuoYouUtil.GetSignature(deviceIds, "2", mediaId, userId, appSecret)
        valueMap["sign"]=sign
        valueMap["key"]=appSecret

        valueMap.forEach {
            url+=it.key+"="+it.value+"&"
        }
        url= url.substring(0,url.length-1)
        return url
    }

    // Device ids as a url-encoded JSON object keyed "1", "2", ...; falls back to the OAID
    private fun getDeviceIds():String{
        // Keys are 1-based positions as strings; for the IMEI string "a|b" the map is
        // {"1":"a","2":"b"}.
        val idMap= arrayMapOf<String,String>()
        val uniqueIds = getUniqueIds()
        if (uniqueIds == null){
            idMap["1"]=getMsaoaid()
        } else {
            var index = 0
            for (id in uniqueIds){
                index++
                idMap[index.toString()]=id
            }
        }
        val jsonObject = JSONObject()
        idMap.forEach {
            jsonObject.put(it.key, it.value)
        }
        // URL-encodes the JSON, e.g. {"1":"a"} becomes %7B%221%22%3A%22a%22%7D, so it can be
        // concatenated into the query without further escaping.
        return URLEncoder.encode(jsonObject.toString(), "utf-8")
    }

    /**
     * Selects the base URL and parameter set in getUrlWithParam; only the constant is compared,
     * not its value.
     */
    enum class GetUrlType(val value:Int){
        List(0),Mine(1)
    }

    /**
     * Selects the list or attends path in getDuoYouUrlWithParam and whether type is sent.
     */
    enum class GetDuoYouUrlType(val value:Int){
        List(0),Mine(1)
    }

    /**
     * Returns the digest as lowercase hex, or an empty string if MessageDigest throws
     * NoSuchAlgorithmException.
     */
    private fun md5(content: String): String {
        try {
            val digest: MessageDigest = MessageDigest.getInstance("")
            val result: ByteArray = digest.digest(content.toByteArray())
            val sb = StringBuffer()
            for (b in result) {
                // Masking with 0xFF turns a negative byte into 0–255 before formatting, e.g. -1
                // becomes 255 and then "ff", instead of a sign-extended "ffffffff".
                var str: String = Integer.toHexString(b.toInt() and 0xFF)
                if (str.length < 2) {
                    str = "" + str
                }
                sb.append(str)
            }
            return sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Built once per AdWallModel on first access; the pretty-printing and null-serialization
     * options only affect output, while these loaders only parse.
     */
    private val gson: Gson by lazy { Gson().newBuilder().serializeNulls().setLenient().enableComplexMapKeySerialization().disableHtmlEscaping().setPrettyPrinting().create() }

    /**
     * Gson fills the fields by matching their names to the JSON keys, so names such as
     * current_timestamp must stay as they are; a missing key can leave a non-null Kotlin field
     * holding null.
     */
    data class XianWanMineRsp(
        var status: Int,
        var msg: String,
        var info: String,
        var current_timestamp: Long,
        var ptype: Int,
        var total: Int,
        var userId: String,
        var list: List<XianWanMineItemsBean>
    )

    /**
     * One row of the XianWan Mine response list.
     */
    data class XianWanMineItemsBean(
        var adid: Int,
        var adname: String,
        var adnamecut: String,
        var issue: String,
        var adtype: String,
        var adtypeExtra: String,
        var showmoney: String,
        var earnmoney: String,
        var starttime: String,
        var stoptime: String,
        var unit: String,
        var adlink: String,
        var bindtime: String,
        var regtime: String
    )

    /**
     * The XianWan list response; its rows are under items, unlike the Mine response, which uses
     * list.
     */
    data class XianWanListRsp(
        var status: Int,
        var msg: String,
        var info: String,
        var current_timestamp: Long,
        var ptype: Int,
        var items: List<XianWanItemsBean>
    )

    /**
     * One row of the XianWan list response; longMoney is the only Long field, so a non-integer
     * JSON value there fails parsing.
     */
    data class XianWanItemsBean(
        var adid: Int,
        var adname: String,
        var adnamecut: String,
        var issue: String,
        var adtype: String,
        var intro: String,
        var appsize: String,
        var appsizeUnit: String,
        var showmoney: String,
        var starttime: String,
        var stoptime: String,
        var ustatus: String,
        var unit: String,
        var adlink: String,
        var first_des: String,
        var longMoney: Long,
        var pagename: String,
        var magnitude: String,
        var trialinfo: String
    )

    /**
     * One row of the DuoYou list; price and member_income parse as Float, and serve_start and
     * serve_end as Int.
     */
    data class DuoYouItemsBean(
        var advert_id: Int,
        var product_icon: String,
        var title: String,
        var period: String,
        var product_introduction: String,
        var package_name: String,
        var package_url: String,
        var serve_start: Int,
        var serve_end: Int,
        var line_status: Int,
        var price: Float,
        var price_desc: String,
        var member_income: Float,
        var member_income_desc: String,
        var account_count: Int,
        var attending: Int,
        var extra_text: String,
        var extra_value: Int
    )

    /**
     * One row of the DuoYou attends (Mine) response, a smaller field set than the list row.
     */
    data class DuoYouMineItemsBean(
        var advert_id: Int,
        var product_icon: String,
        var title: String,
        var period: String,
        var product_introduction: String,
        var member_income: Float,
        var end_time: Int,
        var line_status: Int,
        var price: Float
    )

    /**
     * The DuoYou responses wrap rows in data with status_code and message, unlike the XianWan
     * status and msg.
     */
    data class DuoYouListRsp(
        var status_code: Int,
        var message: String,
        var data: List<DuoYouItemsBean>
    )

    data class DuoYouMineRsp(
        var status_code: Int,
        var message: String,
        var data: List<DuoYouMineItemsBean>
    )
}
