package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.services.rest.service.CmsService
import melnotro.dispatchers.AppDispatchers
import melnotro.x4.r
import kotlinx.coroutines.withContext

internal class MarathonRepository(
    private val appDispatchers: AppDispatchers,
    private val cmsService: CmsService
) {
    private val marathonStore = r()

    suspend fun loadMarathons() {
        // The raw service list goes to marathonStore unmapped.
        withContext(appDispatchers.IO) {
            val marathons = cmsService.getMarathons()
            marathonStore.m(marathons)
        }
    }
}
