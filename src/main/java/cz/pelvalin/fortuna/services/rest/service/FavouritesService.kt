/*
 * Exposes the favourites endpoints as suspend functions: fetching all favourites, and adding or
 * removing a sport or a competition by its string id. Each call runs through apiCall around the
 * FavouritesApi given to the ApiHolder base.
 */
package cz.pelvalin.fortuna.services.rest.service

import cz.pelvalin.fortuna.services.rest.api.FavouritesApi
import fortuna.core.network.apiCall
import melnotro.api.holder.ApiHolder
import org.koin.core.component.KoinComponent

class FavouritesService(api: FavouritesApi) : ApiHolder<FavouritesApi>(api), KoinComponent {

    suspend fun getAll() = apiCall {
        api.getAll()
    }

    suspend fun addSport(sportId: String) = apiCall {
        api.addSport(sportId)
    }

    suspend fun removeSport(sportId: String) = apiCall {
        api.removeSport(sportId)
    }

    suspend fun addCompetition(competitionId: String) = apiCall {
        api.addCompetition(competitionId)
    }

    suspend fun removeCompetition(competitionId: String) = apiCall {
        api.removeCompetition(competitionId)
    }
}
