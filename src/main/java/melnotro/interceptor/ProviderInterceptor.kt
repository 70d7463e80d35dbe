package melnotro.interceptor

import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Tells the crash reporter about the app's calls: the last request is kept as a custom key, and a
 * call that fails without an answer is recorded as a non-fatal before it is rethrown.
 */
class ProviderInterceptor(private val crashlytics: FirebaseCrashlytics) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        crashlytics.setCustomKey("last_request", "${request.method} ${request.url.encodedPath}")
        return try {
            chain.proceed(request)
        } catch (e: IOException) {
            crashlytics.recordException(e)
            throw e
        }
    }
}
