package melnotro.interceptor

import android.util.Log
import cz.pelvalin.fortuna.repository.ConnectivityRepository
import melnotro.network.ApiResponse
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.io.InterruptedIOException

/**
 * Reports the outcome of each call to [connectivityRepository], which keeps the API state (live or
 * down); an answer "426 Upgrade Required" means this [appVersion] is no longer served, and the
 * repository is asked to check for an update.
 */
class ConnectivityHandler(
    private val appVersion: String,
    private val connectivityRepository: ConnectivityRepository,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request().url.toString()
        val response = try {
            chain.proceed(chain.request())
        } catch (e: InterruptedIOException) {
            connectivityRepository.handleResponse(ApiResponse.Status.Timeout(url))
            throw e
        } catch (e: IOException) {
            connectivityRepository.handleResponse(ApiResponse.Status.NetworkError(url))
            throw e
        }
        val code = response.code
        connectivityRepository.handleResponse(
            when (code) {
                in 100..199 -> ApiResponse.Status.Informational(url, code)
                in 200..299 -> ApiResponse.Status.Success(url, code)
                in 300..399 -> ApiResponse.Status.Redirection(url, code)
                in 400..499 -> ApiResponse.Status.ClientError(url, code)
                else -> ApiResponse.Status.ServerError(url, code)
            }
        )
        if (code == 426) {
            Log.w("ConnectivityHandler", "app version $appVersion is no longer supported")
            connectivityRepository.postVersionRequestEvent()
        }
        return response
    }
}
