package melnotro.service

import cz.pelvalin.fortuna.model.bonus.BonusAll
import cz.pelvalin.fortuna.services.rest.api.BonusApi
import fortuna.core.jalvedor.model.JalvedorEnhancementInfo

/**
 * The client's bonuses: the offered and activated ones shown after a login, and the jalvedor
 * enhancements.
 */
class BonusService(private val api: BonusApi) {

    /**
     * Runs the call on the calling thread; null when it fails or the server answers with an error.
     */
    fun getAll(): BonusAll? = try {
        api.getAll().execute().let { if (it.isSuccessful) it.body() else null }
    } catch (e: Exception) {
        null
    }

    suspend fun getJalvedorEnhancements(): List<JalvedorEnhancementInfo> = api.getJalvedorEnhancements()
}
