package melnotro.interceptor

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/** Tells the API the language of the app's current locale (Accept-Language). */
class RequestInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val locale = context.resources.configuration.locales[0]
        return chain.proceed(chain.request().newBuilder().header("Accept-Language", locale.toLanguageTag()).build())
    }
}
