package melnotro.service

import cz.pelvalin.fortuna.services.rest.api.BonusApi
import fortuna.core.jalvedor.model.JalvedorEnhancementInfo

/**
 * The bonus calls the ticket repositories make: the jalvedor enhancements on offer.
 */
class BonusService(private val api: BonusApi) {

    suspend fun getJalvedorEnhancements(): List<JalvedorEnhancementInfo> = api.getJalvedorEnhancements()
}
