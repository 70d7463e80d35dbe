package melnotro.request

import retrofit2.Call
import retrofit2.Callback

/**
 * A REST call already enqueued with its callback; kept by callers so that they can cancel it.
 */
class ApiRequest private constructor(private val call: Call<Any>) {

    fun cancel() {
        call.cancel()
    }

    companion object {
        /**
         * Enqueues the call with the callback and returns the running request.
         */
        @Suppress("UNCHECKED_CAST")
        fun create(call: Call<*>, callback: Callback<*>): ApiRequest {
            val anyCall = call as Call<Any>
            anyCall.enqueue(callback as Callback<Any>)
            return ApiRequest(anyCall)
        }
    }
}
