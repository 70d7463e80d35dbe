/*
 * Fetches home-page competitions from CmsService on the injected dispatcher and keeps the newest
 * list in a state flow that observe exposes.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.services.rest.service.CmsService
import fortuna.feature.home.model.Competition
import melnotro.home.CompetitionsRepository
import kotlinx.coroutines.flow.filterNotNull
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class CompetitionsRepositoryImpl(
    private val ioDispatcher: CoroutineContext,
    private val cmsService: CmsService
) : CompetitionsRepository {
    /**
     * Null means nothing has been loaded yet; observe filters it out, so collectors wait for the
     * first request to finish.
     */
    private val competitionsState: MutableStateFlow<List<Competition>?> = MutableStateFlow(
        null
    )

    override suspend fun request() {
        withContext(ioDispatcher) {
            competitionsState.value = cmsService.homePageCompetitions()
        }
    }

    override fun observe() = competitionsState.filterNotNull()
}
