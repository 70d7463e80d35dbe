package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.services.rest.service.FavouritesService
import melnotro.prematchui.SelectionRepository

/**
 * The user's favourite sports and competitions on the server. The prematch screens toggle them one
 * id at a time: a sport through loadSelections (UpdateFavoriteSportsUseCase), a competition through
 * loadCachedSelections (UpdateSelectionUseCase); the flag tells add (true) from remove.
 */
class FavouritesRepository(private val service: FavouritesService) : SelectionRepository {

    override suspend fun loadSelections(eventId: String, force: Boolean): Any? =
        if (force) service.addSport(eventId) else service.removeSport(eventId)

    override suspend fun loadCachedSelections(eventId: String, ignoreCache: Boolean): Any? =
        if (ignoreCache) service.addCompetition(eventId) else service.removeCompetition(eventId)
}
