package cz.pelvalin.fortuna.repository

import app.auth.NavigationMapper
import app.content.FlowSupplier
import app.parsing.PlayNavigationDao
import cz.pelvalin.fortuna.model.homepage.toPlayNavigationEntity
import cz.pelvalin.fortuna.services.rest.service.CmsService
import fortuna.core.persistence.database.room.entity.navigation.NavigationEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import melnotro.dispatchers.AppDispatchers
import melnotro.explore.PlayItemsRepository
import melnotro.navigation.NavigationItem
import melnotro.persistence.ErrorHandler

/** The play items: the CMS play navigation, kept in [navigationDao]. */
class PlayItemsRepositoryImpl(
    private val appDispatchers: AppDispatchers,
    private val navigationDao: PlayNavigationDao,
    private val errorHandler: ErrorHandler,
    private val cmsService: CmsService,
    private val flowSupplier: FlowSupplier,
    private val navigationMapper: NavigationMapper,
) : PlayItemsRepository {

    @Suppress("UNCHECKED_CAST")
    override fun observeItems(): Flow<List<NavigationItem>> =
        (navigationDao.getAll() as Flow<List<NavigationEntity>>).map { it.map(navigationMapper::toNavigationItem) }

    /** A failed load keeps the stored items. */
    override suspend fun refresh() = withContext(appDispatchers.io) {
        runCatching { cmsService.playNavigation(SIZE) }.onSuccess { items ->
            navigationDao.clear()
            navigationDao.insertAll(items.mapNotNull { it.toPlayNavigationEntity() })
        }
        Unit
    }

    private companion object {
        const val SIZE = 12
    }
}
