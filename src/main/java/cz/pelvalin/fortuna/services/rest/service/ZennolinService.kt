/*
 * Wraps ZennolinApi calls in request and response logging and reduces each reply to its body or
 * null. Each public method hands logAndReturn a lambda, the label "get", and its arguments for the
 * log. The request is logged before the call runs, then either the response or the thrown error is
 * logged against the same pending entry.
 */
package cz.pelvalin.fortuna.services.rest.service

import cz.pelvalin.fortuna.services.rest.api.ZennolinApi
import fortuna.core.jalvedor.model.zennolin.ZennolinGetBetBuilderMarketDetailResponse
import fortuna.core.jalvedor.model.zennolin.ZennolinGetBetBuilderMarketResponse
import app.network.NetworkLogger
import retrofit2.Response

class ZennolinService(private val api: ZennolinApi) {
    // Runs the call with request/response logging; returns the body on success, otherwise null
    private suspend fun <T> logAndReturn(
        execute: suspend () -> Response<T>,
        method: String,
        vararg parameters: Any?,
    ): T? {
        // The returned handle links the later response or error log to this request.
        val pendingRq = NetworkLogger.instance.logRequest(method, *parameters)
        try {
            val rs = execute()
            NetworkLogger.instance.logResponse(pendingRq, rs)
            // A non-successful status yields null, the same as a thrown exception, so callers
            // cannot tell the two apart.
            return if (rs.isSuccessful) {
                rs.body()
            } else {
                null
            }
        } catch (e: Exception) {
            NetworkLogger.instance.logError(pendingRq, e)
        }
        return null
    }

    suspend fun getBetBuilderSubMarkets(jalvedorUid: String): ZennolinGetBetBuilderMarketDetailResponse? {
        return logAndReturn({
            api.getBetBuilderSubMarkets(jalvedorUid)
        }, "get", jalvedorUid)
    }

    suspend fun getBetBuilderLatestOdds(listOfJalvedorIds: List<String>): ZennolinGetBetBuilderMarketResponse? {
        return logAndReturn({
            // Blank IDs are dropped from the request, but the log gets the unfiltered list. For
            // example, ["a", " "] sends ["a"] and logs both entries.
            api.getBetBuilderLatestOdds(listOfJalvedorIds.filter { !it.isBlank() })
        }, "get", listOfJalvedorIds)
    }
}
