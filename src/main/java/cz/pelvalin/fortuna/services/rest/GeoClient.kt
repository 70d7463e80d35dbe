package cz.pelvalin.fortuna.services.rest

import app.auth.ApiGatewayUrlProvider
import com.google.gson.Gson
import cz.pelvalin.fortuna.model.IPAPIResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.concurrent.TimeUnit

/**
 * The geo check of bootstrap: asks the API gateway's "geo" call where this device is and answers
 * its ISO country code, or null when the position cannot be told (bootstrap then lets it pass).
 */
object GeoClient : KoinComponent {

    private val client by lazy { OkHttpClient.Builder().callTimeout(10, TimeUnit.SECONDS).build() }

    suspend fun getCountryCode(): String? = withContext(Dispatchers.IO) {
        runCatching {
            val request = Request.Builder().url(get<ApiGatewayUrlProvider>().getApiGatewayUrl() + "geo").get().build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return@use null
                Gson().fromJson(response.body?.string(), IPAPIResponse::class.java)?.countryCode
            }
        }.getOrNull()
    }
}
