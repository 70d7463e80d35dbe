/*
 * Holds the CMS marathon list, unconverted, in LiveData. loadMarathons fetches it on the IO
 * dispatcher and posts it, and marathons exposes it read-only.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.services.rest.service.CmsService
import cz.pelvalin.fortuna.model.homepage.Marathon
import melnotro.dispatchers.AppDispatchers
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.withContext

internal class MarathonRepository(
    private val appDispatchers: AppDispatchers,
    private val cmsService: CmsService
) {
    private val marathonStore = MutableLiveData<List<Marathon>>()
    val marathons: LiveData<List<Marathon>> get() = marathonStore

    suspend fun loadMarathons() {
        withContext(appDispatchers.IO) {
            val marathons = cmsService.getMarathons()
            // postValue is needed because this runs off the main thread; observers receive the
            // value later on the main thread.
            marathonStore.postValue(marathons)
        }
    }
}
