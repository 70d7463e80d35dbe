package cz.pelvalin.fortuna.repository

import app.auth.NavigationMapper
import app.content.FlowSupplier
import cz.pelvalin.fortuna.model.homepage.QuickNavigationDto
import fortuna.core.persistence.database.room.entity.navigation.NavigationEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext
import melnotro.dispatchers.AppDispatchers
import melnotro.explore.NavigationItemsRepository
import melnotro.navigation.NavigationItem

/**
 * A CMS navigation kept in a DAO (the explore and play sections): the stored items, the signed-in-only ones
 * only while signed in; a refresh replaces them with the loaded ones, and a failed load keeps them.
 */
abstract class CmsNavigationRepository(
    private val appDispatchers: AppDispatchers,
    private val flowSupplier: FlowSupplier,
    private val navigationMapper: NavigationMapper,
) : NavigationItemsRepository {

    /** The stored entities in their order. */
    protected abstract fun stored(): Flow<List<NavigationEntity>>

    /** The CMS navigation. */
    protected abstract suspend fun load(): List<QuickNavigationDto>

    /** Stores [items] in place of the old ones. */
    protected abstract fun replace(items: List<QuickNavigationDto>)

    @Suppress("UNCHECKED_CAST")
    override fun observeItems(): Flow<List<NavigationItem>> =
        combine(stored(), flowSupplier.invoke() as Flow<Boolean>) { entities, signedIn ->
            entities.filter { signedIn || !it.loggedInOnly }.map(navigationMapper::toNavigationItem)
        }

    override suspend fun refresh() = withContext(appDispatchers.io) {
        runCatching { load() }.onSuccess { replace(it) }
        Unit
    }

    protected companion object {
        const val SIZE = 12
    }
}
