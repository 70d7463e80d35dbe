/*
 * Runs a suspending request on the IO dispatcher and turns its outcome into an ApiResult. A
 * returned value becomes success. NoInternetException, ApiException and Retrofit's HttpException
 * go through onError with code, error body and message, and by default become
 * ApiResult.error(message, code). Any other throwable is logged and passed to onException, which
 * by default wraps it as failure.
 */
package fortuna.core.network

import android.util.Log
import fortuna.core.network.exceptions.ApiException
import fortuna.core.network.exceptions.NoInternetException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.HttpException

suspend fun <T> apiCall(
    onException: suspend (Throwable) -> ApiResult<T> = { exception -> ApiResult.failure(exception) },
    onError: suspend (code: Int?, errorBody: ResponseBody?, message: String?) -> ApiResult<T> = { code, _, message ->
        ApiResult.error(message, code)
    },
    body: suspend () -> T
): ApiResult<T> = withContext(Dispatchers.IO) {
    try {
        ApiResult.success(body())
    } catch (ex: Throwable) {
        when (ex) {
            is NoInternetException -> {
                // No response exists in this case, so code and error body are passed as null.
                onError(null, null, "No internet connection")
            }
            is ApiException -> {
                onError(ex.code, ex.response?.errorBody(), ex.response?.message())
            }
            is HttpException -> {
                onError(ex.code(), ex.response()?.errorBody(), ex.response()?.message())
            }
            else -> {
                Log.e("APICALL", ex.toString())
                onException(ex)
            }
        }
    }
}
