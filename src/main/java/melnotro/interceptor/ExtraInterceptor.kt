package melnotro.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/** Passes each call through unchanged (provideApiClient builds one but adds it to no client). */
class ExtraInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
