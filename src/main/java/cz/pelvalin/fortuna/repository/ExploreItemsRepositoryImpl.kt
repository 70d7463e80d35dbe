package cz.pelvalin.fortuna.repository

import androidx.lifecycle.asFlow
import app.auth.NavigationMapper
import app.content.FlowSupplier
import app.parsing.QuickNavigationDao
import cz.pelvalin.fortuna.model.homepage.toQuickNavigationEntity
import cz.pelvalin.fortuna.services.rest.service.CmsService
import fortuna.core.persistence.database.room.entity.navigation.NavigationEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext
import melnotro.dispatchers.AppDispatchers
import melnotro.explore.ExploreItemsRepository
import melnotro.navigation.NavigationItem
import melnotro.persistence.ErrorHandler

/** The explore items: the CMS quick navigation, kept in [quickNavigationDao]. */
class ExploreItemsRepositoryImpl(
    private val appDispatchers: AppDispatchers,
    private val quickNavigationDao: QuickNavigationDao,
    private val errorHandler: ErrorHandler,
    private val cmsService: CmsService,
    private val flowSupplier: FlowSupplier,
    private val navigationMapper: NavigationMapper,
) : ExploreItemsRepository {

    @Suppress("UNCHECKED_CAST")
    override fun observeItems(): Flow<List<NavigationItem>> =
        combine(quickNavigationDao.getAll().asFlow(), flowSupplier.invoke() as Flow<Boolean>) { entities, signedIn ->
            (entities as List<NavigationEntity>).filter { signedIn || !it.loggedInOnly }.map(navigationMapper::toNavigationItem)
        }

    /** A failed load keeps the stored items. */
    override suspend fun refresh() = withContext(appDispatchers.io) {
        runCatching { cmsService.quickNavigation(SIZE) }.onSuccess { items ->
            quickNavigationDao.clear()
            quickNavigationDao.insertAll(items.mapNotNull { it.toQuickNavigationEntity() })
        }
        Unit
    }

    private companion object {
        const val SIZE = 12
    }
}
