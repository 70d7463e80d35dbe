/*
 * Retrofit calls for e-sport listings, events, streams and results. Each returns a Call that the
 * caller must execute or enqueue, and sportId fills the {sport} segment.
 */
package cz.pelvalin.fortuna.services.rest.api

import cz.pelvalin.fortuna.model.esport.ESportResponseResult
import cz.pelvalin.fortuna.model.esport.ESportStreamResponse
import cz.pelvalin.fortuna.model.esport.ESportsResponse
import fortuna.core.odds.data.LiveEvent
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ESportApi {

    @GET("esport/sports")
    fun getEsports(): Call<ESportsResponse>

    /**
     * When size is omitted, Kotlin passes 3, so the request carries size=3.
     */
    @GET("esport/{sport}/events")
    fun getEvents(@Path("sport") sportId: String?, @Query("size") size: Int = 3): Call<List<LiveEvent>>

    /**
     * Uses the same path as getEvents, but sends a prev query instead of size.
     */
    @GET("esport/{sport}/events")
    fun getEvent(@Path("sport") sportId: String?, @Query("prev") previousEventId: String): Call<List<LiveEvent>>

    @GET("esport/{sport}/stream")
    fun getStream(@Path("sport") sportId: String?): Call<ESportStreamResponse>

    @GET("esport/{sport}/results")
    fun getResult(@Path("sport") sportId: String?): Call<ESportResponseResult>

    /**
     * This overload adds a from query; the one-argument form sends no from.
     */
    @GET("esport/{sport}/results")
    fun getResult(@Path("sport") sportId: String?, @Query("from") timestamp: Long): Call<ESportResponseResult>
}
