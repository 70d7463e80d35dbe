package melnotro.home

import fortuna.feature.home.model.Competition
import kotlinx.coroutines.flow.Flow

/** The home page competitions from the CMS. */
interface CompetitionsRepository {
    /** Loads the competitions again; the result is published through [observe]. */
    suspend fun request()

    /** The loaded competitions; emits nothing before the first load completes. */
    fun observe(): Flow<List<Competition>>
}
