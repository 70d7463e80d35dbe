package melnotro.explore

import kotlinx.coroutines.flow.Flow
import melnotro.navigation.NavigationItem

/** A menu section's items from the CMS navigation (explore, play). */
interface NavigationItemsRepository {
    /** The stored items in their order; the signed-in-only ones only while signed in. */
    fun observeItems(): Flow<List<NavigationItem>>

    /** Loads the items from the CMS and stores them in place of the old ones. */
    suspend fun refresh()
}
