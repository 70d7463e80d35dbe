package melnotro.rest

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that hands a successful body to onData, an unsuccessful response to onError
 * and a failed call to onException.
 */
abstract class RestCallback<T> : Callback<T> {
    abstract fun onData(data: T?)

    open fun onError(errorCode: Int, errorBody: ResponseBody?, message: String) {}

    open fun onException(call: Call<*>?, throwable: Throwable) {}

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            onData(response.body())
        } else {
            onError(response.code(), response.errorBody(), response.message() ?: "")
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        onException(call, t)
    }
}
