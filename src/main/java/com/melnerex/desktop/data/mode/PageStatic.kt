/*
 * Pairs response status fields with a busParam list of InitMode static-page entries.
 */
package com.melnerex.desktop.data.mode

class PageStatic {
    var code: String? = null
    var msg: String? = null

    var isIsSuccess = false
    var rspTime: String? = null
    var reqId: String? = null
    var busParam: List<InitMode.BusParamBean.AppStaticPageBean>? = null
}
