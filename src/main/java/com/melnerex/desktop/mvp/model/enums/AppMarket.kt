package com.melnerex.desktop.mvp.model.enums

/**
 * @Description: 应用市场
 */
enum class AppMarket(val value : String){

    /**
     * Each value is an Android package name, so it must match the store's installed package
     * exactly.
     */
    MyApp("com.tencent.android.qqdownloader"),//应用宝
    S360("com.qihoo.appstore"),//360
    Baidu("com.baidu.appsearch"),//baidu
    XiaoMi("com.xiaomi.market"),//小米
    HuaWei("com.huawei.appmarket"),//华为
    OPPO("com.oppo.market"),//oppo
    VIVO("com.bbk.appstore"),//vivo
    Meizu("com.meizu.mstore"),//魅族
}
