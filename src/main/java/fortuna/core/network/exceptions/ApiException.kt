/*
 * Carries an HTTP status code and an optional Retrofit response for apiCall.
 */
package fortuna.core.network.exceptions

import retrofit2.Response

data class ApiException(
    val code: Int,
    val response: Response<*>?
) : Exception()
