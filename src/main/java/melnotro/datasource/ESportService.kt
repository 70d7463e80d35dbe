package melnotro.datasource

import cz.pelvalin.fortuna.model.esport.ESportStreamResponse
import cz.pelvalin.fortuna.services.rest.api.ESportApi
import melnotro.callback.DataCallback
import melnotro.callback.CallbackHandler
import melnotro.request.ApiRequest
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The esport service: each load enqueues one ESportApi call with the given callback and returns
 * the running request, so that the caller can cancel it.
 */
class ESportService(private val api: ESportApi) {

    fun loadSports(callback: CallbackHandler): ApiRequest =
        ApiRequest.create(api.getEsports(), callback)

    fun loadEvents(sportId: String?, callback: CallbackHandler): ApiRequest =
        ApiRequest.create(api.getEvents(sportId), callback)

    /**
     * The events that follow previousId in the sport.
     */
    fun loadNextEvent(sportId: String?, previousId: String, callback: CallbackHandler): ApiRequest =
        ApiRequest.create(api.getEvent(sportId, previousId), callback)

    /**
     * A null eventId asks for the latest results; otherwise it is sent as the from timestamp.
     */
    fun loadResult(sportId: String?, eventId: Long?, callback: CallbackHandler): ApiRequest =
        ApiRequest.create(if (eventId == null) api.getResult(sportId) else api.getResult(sportId, eventId), callback)

    fun loadStream(sportId: String?, callback: DataCallback<ESportStreamResponse>): ApiRequest =
        ApiRequest.create(api.getStream(sportId), object : Callback<ESportStreamResponse> {
            override fun onResponse(call: Call<ESportStreamResponse>, response: Response<ESportStreamResponse>) {
                if (response.isSuccessful) {
                    callback.onData(response.body())
                } else {
                    val errorBody: ResponseBody? = response.errorBody()
                    callback.onError(response.code(), errorBody, response.message().orEmpty())
                }
            }

            override fun onFailure(call: Call<ESportStreamResponse>, t: Throwable) {
                callback.onException(call, t)
            }
        })
}
