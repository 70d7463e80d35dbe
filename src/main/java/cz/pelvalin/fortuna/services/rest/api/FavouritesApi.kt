/*
 * Reads the client's favourites and adds or removes a single sport or competition, using PUT to
 * add and DELETE to remove on the same path. The add and remove calls return Unit, so the outcome
 * is either success or a thrown HttpException.
 */
package cz.pelvalin.fortuna.services.rest.api

import cz.pelvalin.fortuna.model.prematch.response.FavouriteItem
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface FavouritesApi {

    @GET("client/favourite")
    suspend fun getAll(): List<FavouriteItem>

    @PUT("client/favourite/sport/{id}")
    suspend fun addSport(@Path("id") sportId: String)

    @DELETE("client/favourite/sport/{id}")
    suspend fun removeSport(@Path("id") sportId: String)

    @PUT("client/favourite/competition/{id}")
    suspend fun addCompetition(@Path("id") competitionId: String)

    @DELETE("client/favourite/competition/{id}")
    suspend fun removeCompetition(@Path("id") competitionId: String)
}
