package melnotro.explore

import kotlinx.coroutines.flow.Flow
import melnotro.navigation.NavigationItem

/** The play section's items (CMS play navigation). */
interface PlayItemsRepository {
    /** The stored items in their order. */
    fun observeItems(): Flow<List<NavigationItem>>

    /** Loads the items from the CMS and stores them in place of the old ones. */
    suspend fun refresh()
}
