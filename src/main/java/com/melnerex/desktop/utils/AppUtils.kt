/*
 * Collects app-wide helpers: HTML page wrappers, package and version lookups, device identifiers,
 * a QQ group link, MD5 hex hashing, bar sizing, static page routing and a two-column grid. Device
 * identity is read first from IMEIs, through TelephonyManager, reflection and CTelephoneInfo. When
 * none are found it falls back to an OAID delivered by the MdidSdkHelper callback. Results are
 * cached in DeviceSettings.deviceNo and DeviceSettings.myOaid, so later calls return without
 * reading hardware. The status bar height is cached in AppSettings, and bottom tab views sit in a
 * weak map that one LiveEventBus observer refreshes.
 */
package com.melnerex.desktop.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.telephony.TelephonyManager
import android.view.View
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bun.miitmdid.core.MdidSdkHelper
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.data.settings.AppSettings
import com.melnerex.desktop.data.settings.DeviceSettings
import com.melnerex.desktop.mvp.model.enums.HelpDocType
import com.melnerex.desktop.recyclerview.gamelist.UploadItem
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.loge
import com.melnerex.universal.extentions.postDelayed
import com.melnerex.universal.extentions.toast
import com.melnerex.universal.manager.ActivityStackManager
import com.melnerex.universal.recyclerview.adapter.CommonAdapter
import com.melnerex.universal.recyclerview.item.base.BaseItemWrapper
import com.abase.util.AbStrUtil
import com.melnerex.universal.utils.CTelephoneInfo
import java.lang.reflect.Method
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean

object AppUtils {
    /**
     * Returns the object itself, so AppUtils.instance.x and AppUtils.x reach the same members.
     */
    val instance get() = this


    //自适应
    fun wrapStyledHtml(content: String?): String =
        """ 
<!DOCTYPE html>
<html>
<head>
    <meta name="referrer" content="never">
    <meta http-equiv="X-UA-Compatible" content="IE=edge,chrome=1">
    <meta content="width=device-width, initial-scale=1, maximum-scale=1.2, user-scalable=0" name="viewport">
    <style type="text/css">
        * {
            box-sizing: border-box;
            -webkit-tap-highlight-color: transparent;
            -webkit-touch-callout: none;
            margin: 0;
            padding: 0 2px 0 2px;
        }
        img {
            max-width: 100%;
            height: auto !important;
            margin: 4px 0 4px 0;
        }
        p {
            line-height: 1.6825rem;
            word-wrap: break-word;
            margin-bottom: 27px;
            text-align: justify;
            word-break: break-all;
            color: rgb(63, 65, 70);
        }
        div {
            line-height: 1.6825rem;
            word-wrap: break-word;
            margin-bottom: 27px;
            text-align: justify;
            word-break: break-all;
            color: rgb(63, 65, 70);
        }
    </style>
</head>
<body>
    $content
</body>
</html>
        """.trimIndent()

    //自适应
    fun wrapBasicHtml(content: String?): String =
        """<!DOCTYPE html>
<html>
<head>
    <meta name="referrer" content="never">
    <meta http-equiv="X-UA-Compatible" content="IE=edge,chrome=1">
    <meta content="width=device-width, initial-scale=1, maximum-scale=1.2, user-scalable=0" name="viewport">
    <style type="text/css">
        * {
            box-sizing: border-box;
            -webkit-tap-highlight-color: transparent;
            -webkit-touch-callout: none;
            margin: 0;
            padding: 0 0 0 0;
        }

        img {
            max-width: 100%;
            height: auto !important;
            margin: 0 0 0 0;
        }

        p {
            line-height: 1.6825rem;
            word-wrap: break-word;
            margin-bottom: 0dp;
            text-align: justify;
            word-break: break-all;
            color: rgb(63, 65, 70);
        }
    </style>
</head>
<body>
$content
</body>
</html>"""

    /**
     * 检查app 对应包名是否已经安装
     */
    fun isPackageInstalled(context: Context, pkgName: String): Boolean {
        // Any exception, including the one thrown when the package is absent, maps to false; the
        // returned PackageInfo is discarded.
        return try {
            context.packageManager.getPackageInfo(pkgName, 0)
            true
        } catch (e: Exception) {
            false
        }
    }

    //获取软件内部版本号,对应build.gradle中的versionCode
    fun getVersionCode(context: Context?): Int {
        // Stays 0 when context is null (the !! throws inside the try) or the lookup fails, so
        // callers get 0 instead of an exception.
        var versionCode = 0
        try {
            //获取软件版本号
            versionCode = context!!.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: Exception) {
        }
        return versionCode
    }

    //IMEI，也就是设备的唯一标识。设备的IMEI长度为15位数
    private fun addValidId(imeiList: ArrayList<String>, imei: String?) {
        //去重
        if (imei != null && !imeiList.contains(imei) && (imei.length == 14 || imei.length == 15)) {
            // Only non-null strings of length 14 or 15 not already present are kept, so the same
            // IMEI read from getDeviceId and getImei(0) is stored once.
            imeiList.add(imei)
        }
    }

    /**
     * Synchronized on the AppUtils object, so two callers cannot both read hardware and write
     * deviceNo at once; a non-empty deviceNo returns at once.
     */
    @Synchronized
    fun getUniqueId(context: Context?): String {
        if (DeviceSettings.deviceNo.isNotEmpty()) {
            return DeviceSettings.deviceNo
        }
        context?.apply {
            // The result is a "|"-joined string, not a list, so it is stored in deviceNo as is.
            val imeiList = AppUtils.getImeiList(this)
            if (imeiList.isEmpty()) {
                // Here deviceNo is written only inside the OAID callback and only for a non-empty
                // OAID; the final return reads whatever DeviceSettings holds when it is reached.
                initOaid(context) {
                    if (it.isNotEmpty()) DeviceSettings.deviceNo = it
                }
            } else {
                DeviceSettings.deviceNo = imeiList
            }
        }
        return DeviceSettings.deviceNo
    }

    @SuppressLint("HardwareIds")
    fun getImeiList(context: Context): String {
        val imeiList: ArrayList<String> = ArrayList()
        try {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return ""
            }
            val tm: TelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            //--实际上手机中至少有一个IMEI，但有的手机中有不止一个IMEI。所以imeiList的大小可能大于1
            //--Android 6.0 Must be READ_PHONE_STATE permission required
            //--如果获取不到，确认权限READ_PHONE_STATE是否允许
            //单卡：getDeviceId和getImei(0) 的值一样
            addValidId(imeiList, tm.deviceId)
            //双卡：第一个值和getDeviceId()一样
            try {
                // getImei(int) is looked up by reflection; a missing method or a null from slot 0
                // (the cast to String throws) ends this block before slot 1, and reading moves on
                // to CTelephoneInfo.
                val getImei: Method = tm.javaClass.getDeclaredMethod("getImei", Int::class.javaPrimitiveType)
                addValidId(imeiList, getImei.invoke(tm, 0) as String)
                addValidId(imeiList, getImei.invoke(tm, 1) as String)
            } catch (e: Exception) {
                e.loge()
            }
            val cTelephoneInfo: CTelephoneInfo = CTelephoneInfo.getInstance()
            cTelephoneInfo.setCTelephoneInfo(context)
            addValidId(imeiList, cTelephoneInfo.imeiSIM1)
            addValidId(imeiList, cTelephoneInfo.imeiSIM2)
        } catch (e: Exception) {
            e.loge()
        } finally {
            // A return in finally replaces any result or exception from the try, so IDs gathered
            // before a failure are still joined and returned.
            return try {
                val sb = StringBuilder()
                val size = imeiList.size
                for (i in 0 until size) {
                    if (!AbStrUtil.isEmpty(imeiList[i])) {
                        // Entries arrive only through addValidId, so each is 14 or 15 characters;
                        // the separator goes after every entry but the last.
                        if (i < imeiList.size - 1) {
                            sb.append(imeiList[i]).append("|")
                        } else {
                            sb.append(imeiList[i])
                        }
                    }
                }
                sb.toString()
            } catch (e: Exception) {
                e.loge()
                ""
            }
        }


    }


    /**
     * 获取 OAID
     */
    fun getOaid(context: Context): String {
        // A cached OAID is returned directly; otherwise the SDK is started and myOaid is stored
        // only from a non-empty callback value, and this call returns whatever is stored when it
        // reaches the return.
        if (DeviceSettings.myOaid.isEmpty()) {
            initOaid(context) {
                if (it.isNotEmpty()) DeviceSettings.myOaid = it
            }
        }
        return DeviceSettings.myOaid
    }

    private fun initOaid(context: Context, onOaid: (String) -> Unit) {
        /**
         * 初始化SDK
         * IIdentifierListener 用于获取oaid的回调对象
         */
        MdidSdkHelper.InitSdk(context, true) { z, supplier ->
            supplier ?: return@InitSdk
            val oaid = supplier.oaid
            onOaid.invoke(oaid)
        }
    }

    /**
     * The OAID is refreshed on every call. When deviceNo is already set or IMEIs are found,
     * callback runs synchronously before returning.
     */
    fun initDeviceIds(context: Context, callback: () -> Unit) {
        initOaid(context) {
            if (it.isNotEmpty()) DeviceSettings.myOaid = it
        }
        if (DeviceSettings.deviceNo.isEmpty()) {
            val imeiList = getImeiList(context)
            if (imeiList.isEmpty()) {
                // When the IMEI list is empty, the callback is invoked once: when the OAID arrives,
                // or after 2 s if the SDK does not answer.
                val called = AtomicBoolean()
                // compareAndSet lets only the first of the OAID callback and the timer run
                // callback, on whatever thread each arrives; e.g. an OAID at 500 ms runs it then,
                // and the 2000 ms timer does nothing.
                val proceed = { if (called.compareAndSet(false, true)) callback.invoke() }
                initOaid(context) {
                    if (it.isNotEmpty()) DeviceSettings.myOaid = it
                    // An empty OAID leaves deviceNo empty, but proceed still runs so the caller is
                    // not left waiting.
                    if (it.isNotEmpty()) DeviceSettings.deviceNo = it
                    proceed()
                }
                postDelayed(2000L) { proceed() }
                // Returning here skips the final callback.invoke, which would otherwise run it a
                // second time.
                return
            } else {
                DeviceSettings.deviceNo = imeiList
            }
        }
        callback.invoke()
    }

    fun joinQqGroup(context: Context, groupNum: String? = null) {
        // The group number comes from the argument, then the global entry setting (the !! throws
        // if appGlobalSetting is null), then the string resource.
        var qqGroup = groupNum
        if (qqGroup.isNullOrEmpty()) {
            qqGroup = UserManager.instance.appGlobalSetting!!.entryControlItemSetting.qQ
            if (qqGroup.isNullOrEmpty()) {
                qqGroup = context.getString(R.string.qq_number)
            }
        }
        val uri =
            Uri.parse("mqqapi://card/show_pslcard?src_type=internal&version=1&uin=${qqGroup}&card_type=group&source=external")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // 此Flag可根据具体产品需要自定义
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // If no app handles the mqqapi URI, the exception is caught and a toast shows the
            // group number instead.
            context.startActivity(intent)
        } catch (e: Exception) {
            // 未安装手Q或安装的版本不支持
            "请安装手机版QQ 群号：$qqGroup".toast(1)
            e.loge()
        }

    }

    fun getVersionName(context: Context): String {
        try {
            val pm: PackageManager = context.packageManager
            val packageInfo: PackageInfo = pm.getPackageInfo(context.packageName, 0)
            val versionName: String? = packageInfo.versionName
            // True for a null or empty versionName, so both return "".
            return if (versionName?.isEmpty() != false) {
                ""
            } else {
                versionName
            }
        } catch (e: Exception) {
            //ignore
        }

        return ""
    }

    /**
     * 全小写
     */
    fun md5(str: String?): String {
        // Null or "" returns "" without hashing.
        if (str.isNullOrEmpty()) {
            return ""
        }

        val md5: MessageDigest
        return try {
            md5 = MessageDigest.getInstance("MD5")
            // toByteArray uses UTF-8, so the same text hashes the same on every device.
            md5.update(str.toByteArray())

            val strBuf = StringBuffer()
            for (b in md5.digest()) {
                // Bytes run from -128 to 127; adding 256 maps e.g. -1 to 255 ("ff"), and values
                // below 16 get a leading zero, e.g. 10 becomes "0a", so each byte gives two
                // lowercase hex characters and the result is 32 long.
                var i = b.toInt()

                if (i < 0) {
                    i += 256
                }

                if (i < 16) {
                    strBuf.append("0")
                }

                strBuf.append(Integer.toHexString(i))
            }

            strBuf.toString()
        } catch (e: NoSuchAlgorithmException) {
            ""
        }

    }

    fun getStatusBarHeight(): Int {
        // 0 means not measured yet; the first call reads the platform's status_bar_height
        // dimension through the application context and caches it in AppSettings.
        if (AppSettings.statusBarHeight == 0) {
            val context = ActivityStackManager.getApplication()
            val resources = context.resources
            AppSettings.statusBarHeight = resources.getDimensionPixelSize(
                resources.getIdentifier(
                    "status_bar_height",
                    "dimen", "android"
                )
            )
        }
        return AppSettings.statusBarHeight
    }

    fun styleSplitBar(topView: View?, bkColor: String? = null) {
        // The parent of split_bar_view must be a LinearLayout for these LayoutParams; bkColor goes
        // to Color.parseColor, which throws IllegalArgumentException for strings it cannot parse.
        topView?.findViewById<View>(R.id.split_bar_view)?.apply {
            visibility = View.VISIBLE
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getStatusBarHeight()
            ) //status_bar_height
            bkColor?.apply {
                setBackgroundColor(Color.parseColor(bkColor))
            }
        }
    }


    /**
     * Weak keys let bound views be garbage collected once nothing else holds them; the Boolean
     * value is only a marker.
     */
    private val bottomTabViews = WeakHashMap<View, Boolean>()
    private var bottomTabObserved = false
    private val bottomTabObserver = Observer<Boolean> {
        // Keys are copied to a list so the loop runs over a snapshot while bindBottomTabHeight
        // writes to the same map.
        if (it == true) bottomTabViews.keys.toList().forEach { v -> bindBottomTabHeight(v) }
    }

    fun bindBottomTabHeight(topView: View?) {
        // A single observeForever observer is registered once. When the event fires with true, it
        // re-applies the height to every bound view that is still alive.
        if (!bottomTabObserved) {
            bottomTabObserved = true
            LiveEventBus.get().with("init_bottom_tab_height", Boolean::class.javaObjectType)
                .observeForever(bottomTabObserver)
        }

        // The observer is registered even when topView is null.
        if (topView == null) return
        // Recorded even when the view lacks split_tab_bar_view, so each later true event revisits
        // it.
        bottomTabViews[topView] = true
        topView.findViewById<View>(R.id.split_tab_bar_view)?.apply {
            // Uses AppSettings.bottomTabHeight as it stands now; a later true event re-applies it
            // once the value changes.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                AppSettings.bottomTabHeight
            )
        }
    }

    fun openStaticPage(pageKey: HelpDocType) {
        // Does nothing when no static page matches the key's value.
        UserManager.instance.findStaticPage(pageKey.value)?.let {
            ARouter.getInstance()
                .build("/view/activity/tbs_general_web_view")
                .withString(
                    "url",
                    it.dataUrl
                )
                .withString("title", it.pageName)
                .navigation()
        }
    }


    //两列网格布局
    fun createGridLayoutManager(recyclerView: RecyclerView): GridLayoutManager {
        // The grid is built on the top activity rather than recyclerView's own context, with 2
        // spans per row.
        val layoutManager = GridLayoutManager(ActivityStackManager.getTopActivity(), 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // 2 spans fills the row and 1 fills half; any adapter other than CommonAdapter or
                // a missing item gets full width, while BaseItemWrapper and UploadItem items sit
                // two per row.
                val commonAdapter = recyclerView.adapter ?: return 2
                if (commonAdapter !is CommonAdapter) return 2
                val item = commonAdapter.getItem(position) ?: return 2
                return if (item is BaseItemWrapper || item is UploadItem) {
                    1
                } else {
                    2
                }
            }
        }
        return layoutManager
    }

}
