package com.melnerex.apiclient.apis.other.service

import c.a.g_2
import c.a.p
import f.b_2
import f.c.f_2
import f.c.k

interface TestService {

    /**
     * The real_url header value names the full target address, so this call is not meant to go to
     * the configured base host.
     */
    @k(a = "real_url:http://www.baidu.com")
    @f_2(a = "/")
    fun getBaidu(): b_2<String>

    /**
     * flowable形式
     */
    @k(a = "real_url:http://www.baidu.com")
    @f_2(a = "/")
    fun getFlowableBaidu(): g_2<String>

    /**
     * 观察者形式
     */
    @k(a = "real_url:http://www.baidu.com")
    @f_2(a = "/")
    fun getObservableBaidu(): p<String>

}
