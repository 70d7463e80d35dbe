package melnotro.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/** Asks for JSON when a call does not say which answer it accepts. */
class DefaultHandler : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("Accept") != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Accept", "application/json").build())
    }
}
