package melnotro.api

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.live.stream.LiveStream
import cz.pelvalin.fortuna.model.live.stream.LiveStreamType
import cz.pelvalin.fortuna.services.rest.api.StreamApi
import fortuna.core.config.data.Configuration
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the StreamApi of a stream's provider (IMG, Sportsman, Perform, Livebox) against the
 * provider's address from the configuration's stream URLs. build() gives null for any other
 * provider or when the configuration names no address for it.
 */
class StreamApiBuilder(private val stream: LiveStream) {

    fun build(): StreamApi? {
        val key = when (stream.provider) {
            LiveStreamType.IMG -> Configuration.STREAM_URL_IMG
            LiveStreamType.SPORTSMAN -> Configuration.STREAM_URL_SPORTSMAN
            LiveStreamType.PERFORM -> Configuration.STREAM_URL_PERFORM
            LiveStreamType.LIVEBOX -> Configuration.STREAM_URL_LBX
            else -> return null
        }
        val url = ConfigurationManager.configuration?.getStreamUrl(key) ?: return null
        return Retrofit.Builder()
            .baseUrl(if (url.endsWith("/")) url else "$url/")
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(StreamApi::class.java)
    }
}
