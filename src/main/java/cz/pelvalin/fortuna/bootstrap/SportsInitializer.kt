/*
 * Copies the sports list and its filters from the prematch service into local tables, but only
 * when the error handler says a sports sync is due. A fetched response replaces both tables
 * wholesale, then onSportsSynced is called; an exception is logged and skips onSportsSynced.
 */
package cz.pelvalin.fortuna.bootstrap

import cz.pelvalin.fortuna.model.prematch.response.Sports
import cz.pelvalin.fortuna.services.rest.service.PrematchService
import fortuna.core.log.FortunaLogger
import fortuna.core.persistence.database.room.entity.FilterEntity
import fortuna.core.persistence.database.room.entity.SportEntity
import app.data.dao.AbstractEventDao
import app.data.dao.SportDao
import melnotro.persistence.ErrorHandler

class SportsInitializer(
    private val sportDao: SportDao,
    private val filterDao: AbstractEventDao,
    private val cacheDataPersistence: ErrorHandler,
    private val prematchService: PrematchService,
) {
    suspend operator fun invoke() {
        try {
            if (!cacheDataPersistence.shouldSyncSports()) {
                return
            }
            val sports: Sports? = prematchService.getSports()
            // A null response saves nothing but still reaches onSportsSynced below, so the
            // existing rows stay in place.
            sports?.let { saveSports(it) }
            cacheDataPersistence.onSportsSynced()
        } catch (e: Exception) {
            FortunaLogger.logException(e)
        }
    }

    private fun saveSports(sports: Sports) {
        val sportsArray = sports.getSports()
        // Rows are deleted before the null check, so a response without a sports array leaves the
        // table empty.
        sportDao.deleteAll()
        if (sportsArray != null) {
            sportDao.insertAll(
                sportsArray.map { sport ->
                    SportEntity(
                        id = sport.getId(),
                        name = sport.getName(),
                        icon = sport.getIcon(),
                        order = sport.getOrder(),
                        favourite = sport.getFavourite(),
                        numberMatches = sport.getNumberMatches()
                    )
                }
            )
        }
        // Filters are also cleared unconditionally; missing filter fields become empty strings or
        // order 0, so a filter without a sportId is stored with an empty sportId.
        filterDao.clear()
        sports.getFilters()?.let { filters ->
            filterDao.insertAll(
                filters.map { filter ->
                    FilterEntity(
                        id = filter.id ?: "",
                        sportId = filter.sportId ?: "",
                        name = filter.name ?: "",
                        order = filter.order ?: 0
                    )
                }
            )
        }
    }
}
