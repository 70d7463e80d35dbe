package melnotro.auth

import okhttp3.Interceptor
import okhttp3.Response

/** Sends the token held by [provider] as a bearer Authorization header; none while it is null. */
class AuthInterceptor(private val provider: Provider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = provider.token ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }

    /** Holder of the current access token, shared through Koin. */
    class Provider {
        @Volatile
        var token: String? = null
    }
}
