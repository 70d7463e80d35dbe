package melnotro.casino

import kotlinx.coroutines.flow.Flow
import melnotro.vegas.VegasCrossSellItem

/** The casino games the home page cross-sells (CMS). */
interface CasinoGamesRepository {
    /** The last loaded games; empty before the first load. */
    fun observe(): Flow<List<VegasCrossSellItem>>

    /** Loads the games again; the result is published through [observe]. */
    suspend fun request()
}
