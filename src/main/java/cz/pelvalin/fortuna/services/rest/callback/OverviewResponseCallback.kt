/*
 * Adapts a Retrofit callback for client overview responses into two hooks for subclasses, logging
 * each outcome under a tag that carries the callback id. A transport exception goes to
 * onOverviewFailed. Every HTTP response goes to onOverviewLoaded, with null when the status is
 * unsuccessful. Both Retrofit methods are final, so subclasses can react only through the two
 * hooks.
 */
package cz.pelvalin.fortuna.services.rest.callback

import cz.pelvalin.fortuna.model.navipro.client.ClientOverview
import melnotro.logging.Logger
import app.network.NetworkLogger
import fortuna.support.StreamUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class OverviewResponseCallback(val callbackId: Int) : Callback<ClientOverview> {

    abstract fun onOverviewLoaded(overview: ClientOverview?)

    abstract fun onOverviewFailed()

    final override fun onFailure(call: Call<ClientOverview>, t: Throwable) {
        Logger.logException(
            "ClientOverviewResponse-$callbackId",
            "FAILED: due exception",
            t
        )
        onOverviewFailed()
    }

    final override fun onResponse(call: Call<ClientOverview>, response: Response<ClientOverview>) {
        val overview: ClientOverview?
        if (response.isSuccessful) {
            // The body may still be null on a successful status, and the log then shows null
            // before the cookie description.
            overview = response.body()
            // The logged copy has its first, seventh and twelfth fields cleared
            Logger.log(
                "ClientOverviewResponse-" + callbackId,
                "OK: ${
                    overview?.let {
                        it.copy(
                            null, it.component2(), it.component3(), it.component4(), it.component5(),
                            it.component6(), null, it.component8(), it.component9(), it.component10(),
                            it.component11(), null
                        )
                    }
                }${NetworkLogger.instance.cookieDescription()}"
            )
        } else {
            overview = null
            // The whole error body is read into the log message, and it logs as null when Retrofit
            // provides no error body.
            val error = response
                .errorBody()
                ?.let { StreamUtils.readStream(it.byteStream()) }

            Logger.log(
                "ClientOverviewResponse-" + callbackId,
                "FAILED: (${response.code()}) ${response.message()} - $error${NetworkLogger.instance.cookieDescription()}"
            )
        }

        // An unsuccessful status reaches onOverviewLoaded rather than onOverviewFailed, so
        // subclasses must treat a null overview here as a possible failure.
        onOverviewLoaded(overview)
    }
}
