package melnotro.http

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/** Names the calling app (its package) in the X-Requested-With header of each request. */
class HeaderInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("X-Requested-With", context.packageName).build())
}
