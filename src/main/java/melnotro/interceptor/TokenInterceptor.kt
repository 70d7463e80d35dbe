package melnotro.interceptor

import cz.pelvalin.fortuna.persistence.PersistentData
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the logged-in user's session token (ftn-customer-session-id) with each call that does not
 * name one itself; calls go out unchanged while no one is logged in.
 */
class TokenInterceptor(private val persistentData: PersistentData) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = persistentData.getUserToken()
        if (token.isNullOrEmpty() || request.header(HEADER) != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header(HEADER, token).build())
    }

    private companion object {
        const val HEADER = "ftn-customer-session-id"
    }
}
