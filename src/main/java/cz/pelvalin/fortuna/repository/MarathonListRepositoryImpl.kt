/*
 * Loads marathons from the CMS service on the IO dispatcher, converts each one to the home-feature
 * Marathon model and publishes the list through a state flow. Collectors of observe() receive
 * nothing until request() has completed once. After that they get the latest list and every later
 * replacement. Prize strings that do not parse as integers become null, and each marathon's state
 * is fixed at conversion time.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.services.rest.service.CmsService
import fortuna.feature.home.model.Marathon
import melnotro.dispatchers.AppDispatchers
import melnotro.home.MarathonListRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

internal class MarathonListRepositoryImpl(
    private val appDispatchers: AppDispatchers,
    private val cmsService: CmsService,
    private val currentDateTime: DateTime,
) : MarathonListRepository {
    /**
     * Null means not yet loaded. A loaded empty list is still emitted, because only null is
     * filtered out.
     */
    private val marathonState = MutableStateFlow<List<Marathon>?>(null)
    override fun observe(): Flow<List<Marathon>> = marathonState.filterNotNull()

    override suspend fun request(): Unit =
        withContext(appDispatchers.IO) {
            // Each call replaces the whole list. If getMarathons throws, emit is never reached and
            // the previous list stays.
            marathonState.emit(cmsService.getMarathons().map { it.toMarathon() })
        }

    private fun cz.pelvalin.fortuna.model.homepage.Marathon.toMarathon() =
        Marathon(
            id = id,
            state = computeState(),
            title = title,
            totalPrize = totalPrize?.toIntOrNull(),
            minimalPrize = minimalPrize?.toIntOrNull(),
            approxPrize = approxPrize?.toIntOrNull(),
            minimalStake = minimalStake,
            start = start,
            showStart = showStart,
            end = end,
            showEnd = showEnd,
            showTimeChart = showTimeChart,
            picture = picture,
            players = players,
            showPlayers = showPlayers,
            playersTotal = playersTotal,
            showPlayersTotal = showPlayersTotal,
            showPlayerChart = showPlayerChart,
            info = info,
            clientQualified = clientQualified,
            remainingJokers = remainingJokers
        )

    // An unknown qualification counts as qualified.
    private fun cz.pelvalin.fortuna.model.homepage.Marathon.computeState(): Marathon.State =
        when {
            // The checks run in order, so start wins over end: with start tomorrow and end
            // yesterday, the state is UPCOMING, not ENDED.
            start?.isAfter(DateTime.now()) == true -> Marathon.State.UPCOMING
            end?.isBefore(DateTime.now()) == true -> Marathon.State.ENDED
            clientQualified != false -> Marathon.State.QUALIFIED
            else -> Marathon.State.UNQUALIFIED
        }
}
