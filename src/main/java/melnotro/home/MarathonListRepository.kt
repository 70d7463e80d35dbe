package melnotro.home

import fortuna.feature.home.model.Marathon
import kotlinx.coroutines.flow.Flow

/** The marathons of the home page (CMS). */
interface MarathonListRepository {
    /** The loaded marathons; emits nothing before the first load completes. */
    fun observe(): Flow<List<Marathon>>

    /** Loads the marathons again; the result is published through [observe]. */
    suspend fun request()
}
