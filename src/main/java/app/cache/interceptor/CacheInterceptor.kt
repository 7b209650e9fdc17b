/*
 * Rewrites each response returned down the chain, replacing its caching headers.
 */
package app.cache.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class CacheInterceptor : Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        return response.newBuilder()
                .removeHeader("pragma")
                .header("Cache-Control","max-age=3, max-stale=3")
                .build()
    }

}
