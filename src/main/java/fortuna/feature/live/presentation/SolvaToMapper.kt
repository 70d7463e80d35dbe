package fortuna.feature.live.presentation

import app.dispatch.Localiser
import app.remoteconfig.LiveFilterConfig
import app.solvato.SolvaTo
import fortuna.core.localisation.domain.StringKey
import fortuna.feature.live.presentation.model.FilterState
import melnotro.solvato.LiveLeague
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Builds the filter row of one live sport from its saved filter: the leagues chip shows while the
 * league filter is enabled and the sport has leagues; its label names all leagues until some are
 * selected.
 */
class SolvaToMapper(
    private val string: Localiser,
    private val liveFilterConfig: LiveFilterConfig,
) {
    operator fun invoke(
        sportType: String,
        filterState: SolvaTo?,
        leagues: ImmutableList<*>,
    ): FilterState {
        val selectedLeagues = filterState?.selectedLeagues
            ?.mapNotNull { (it as? LiveLeague)?.id }
            .orEmpty()
        return FilterState(
            sportType,
            liveFilterConfig.isLiveLeagueFilterEnabled2() && leagues.isNotEmpty(),
            string.translate(
                if (selectedLeagues.isEmpty()) StringKey.LIVE_FILTER_ALL_LEAGUES else StringKey.LIVE_FILTER_LEAGUES,
            ),
            selectedLeagues.size,
            persistentListOf<Any>(),
            selectedLeagues.toImmutableList(),
        )
    }
}
