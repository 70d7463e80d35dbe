package melnotro.home

import kotlinx.coroutines.flow.Flow
import melnotro.navigation.QuickNavigationItem

/** The tiles of the home page quick navigation bar. */
interface QuickNavigationRepository {
    /** One emission: the tiles sorted by order, or an empty list when the load fails. */
    suspend fun loadQuickNavigation(): Flow<List<QuickNavigationItem>>
}
