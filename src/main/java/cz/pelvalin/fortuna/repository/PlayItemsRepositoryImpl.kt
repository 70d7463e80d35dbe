/*
 * Backs the play items with the CMS play navigation. load fetches up to SIZE items through
 * CmsService.playNavigation, replace swaps every row of navigationDao for them, and stored streams
 * those rows. All three override members of CmsNavigationRepository.
 */
package cz.pelvalin.fortuna.repository

import app.auth.NavigationMapper
import app.content.FlowSupplier
import app.parsing.PlayNavigationDao
import cz.pelvalin.fortuna.model.homepage.QuickNavigationDto
import cz.pelvalin.fortuna.model.homepage.toPlayNavigationEntity
import cz.pelvalin.fortuna.services.rest.service.CmsService
import fortuna.core.persistence.database.room.entity.navigation.NavigationEntity
import kotlinx.coroutines.flow.Flow
import melnotro.dispatchers.AppDispatchers
import melnotro.explore.PlayItemsRepository
import melnotro.persistence.ErrorHandler

/** The play items: the CMS play navigation, kept in [navigationDao]. */
class PlayItemsRepositoryImpl(
    appDispatchers: AppDispatchers,
    private val navigationDao: PlayNavigationDao,
    private val errorHandler: ErrorHandler,
    private val cmsService: CmsService,
    flowSupplier: FlowSupplier,
    navigationMapper: NavigationMapper,
) : CmsNavigationRepository(appDispatchers, flowSupplier, navigationMapper), PlayItemsRepository {

    /**
     * Unlike the explore DAO, getAll here is cast straight to a Flow without a LiveData
     * conversion. The cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun stored(): Flow<List<NavigationEntity>> = navigationDao.getAll() as Flow<List<NavigationEntity>>

    override suspend fun load(): List<QuickNavigationDto> = cmsService.playNavigation(SIZE)

    override fun replace(items: List<QuickNavigationDto>) {
        navigationDao.clear()
        // Items for which toPlayNavigationEntity returns null are skipped, so the table can hold
        // fewer rows than the answer had.
        navigationDao.insertAll(items.mapNotNull { it.toPlayNavigationEntity() })
    }
}
