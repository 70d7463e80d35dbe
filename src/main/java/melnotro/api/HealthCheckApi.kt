package melnotro.api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET

/**
 * The API's health check, probed after a server or network error to tell whether the API itself
 * is down.
 */
interface HealthCheckApi {
    @GET("isalive/check")
    fun isAlive(): Call<ResponseBody>
}
