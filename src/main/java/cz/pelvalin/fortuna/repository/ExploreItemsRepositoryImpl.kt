/*
 * Backs the explore items with the CMS quick navigation. load fetches up to SIZE items through
 * CmsService.quickNavigation, replace swaps the whole content of quickNavigationDao for them, and
 * stored exposes the DAO rows as a Flow. These three are overrides of CmsNavigationRepository,
 * which receives the dispatchers, flow supplier and navigation mapper.
 */
package cz.pelvalin.fortuna.repository

import androidx.lifecycle.asFlow
import app.auth.NavigationMapper
import app.content.FlowSupplier
import app.parsing.QuickNavigationDao
import cz.pelvalin.fortuna.model.homepage.QuickNavigationDto
import cz.pelvalin.fortuna.model.homepage.toQuickNavigationEntity
import cz.pelvalin.fortuna.services.rest.service.CmsService
import fortuna.core.persistence.database.room.entity.navigation.NavigationEntity
import kotlinx.coroutines.flow.Flow
import melnotro.dispatchers.AppDispatchers
import melnotro.explore.ExploreItemsRepository
import melnotro.persistence.ErrorHandler

/** The explore items: the CMS quick navigation, kept in [quickNavigationDao]. */
class ExploreItemsRepositoryImpl(
    appDispatchers: AppDispatchers,
    private val quickNavigationDao: QuickNavigationDao,
    private val errorHandler: ErrorHandler,
    private val cmsService: CmsService,
    flowSupplier: FlowSupplier,
    navigationMapper: NavigationMapper,
) : CmsNavigationRepository(appDispatchers, flowSupplier, navigationMapper), ExploreItemsRepository {

    /**
     * getAll gives a LiveData here, which asFlow turns into a Flow. The unchecked cast relies on
     * its rows being NavigationEntity instances.
     */
    @Suppress("UNCHECKED_CAST")
    override fun stored(): Flow<List<NavigationEntity>> = quickNavigationDao.getAll().asFlow() as Flow<List<NavigationEntity>>

    override suspend fun load(): List<QuickNavigationDto> = cmsService.quickNavigation(SIZE)

    override fun replace(items: List<QuickNavigationDto>) {
        // Clearing first means the table ends up holding only the new list rather than a merge
        // with older rows.
        quickNavigationDao.clear()
        // Items whose toQuickNavigationEntity returns null are dropped, so an answer of only such
        // items leaves the table empty.
        quickNavigationDao.insertAll(items.mapNotNull { it.toQuickNavigationEntity() })
    }
}
