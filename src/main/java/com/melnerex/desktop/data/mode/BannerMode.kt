/*
 * Holds a banner response: status fields plus a list of banners, each with an image, a link, a
 * title and a sort order.
 */
package com.melnerex.desktop.data.mode

class BannerMode {
    var msg: String? = null
    var isIsSuccess = false
    var code: String? = null
    var rspTime: String? = null
    var busParam: List<BusParamBean>? = null

    class BusParamBean {
        var imageUrl: String? = null
        var linkUrl: String? = null
        var orderBy = 0
        var title: String? = null
    }
}
