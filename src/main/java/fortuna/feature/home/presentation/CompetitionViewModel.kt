/*
 * Exposes the home page competitions section as one State flow. A background collector reads
 * Competition lists from the repository, sorts them by id and maps them into display rows with
 * resolved picture URLs, then writes them into a MutableStateFlow that starts with a translated
 * title. A click on a row logs an analytics event and, when the row has a URL, opens it through
 * the navigator.
 */
package fortuna.feature.home.presentation

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.localisation.domain.StringKey
import fortuna.feature.home.model.Competition
import melnotro.dispatchers.AppDispatchers
import melnotro.home.CompetitionsRepository
import melnotro.home.HomeAnalytics
import melnotro.home.HomeNavigator
import app.dispatch.Localiser
import melnotro.resource.lookup.ResourceResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CompetitionViewModel(
    private val observeCompetitions: CompetitionsRepository,
    private val getResourceUrl: ResourceResolver,
    localiser: Localiser,
    private val analytics: HomeAnalytics,
    private val navigationController: HomeNavigator,
    private val dispatchers: AppDispatchers,
) : ViewModel() {

    /**
     * The seed value has the translated title, is hidden and has no rows, so observers get a value
     * before the repository emits.
     */
    private val mutableState: MutableStateFlow<State> =
        MutableStateFlow(
            State(
                title = localiser.translate(StringKey.HOMEPAGE_COMPETITIONS_TITLE),
            ),
        )

    /**
     * Read-only view of mutableState, which only handleCompetitions writes to.
     */
    val state: Flow<State> get() = mutableState

    init {
        // Collection runs on the default dispatcher and stops when viewModelScope is cancelled.
        viewModelScope.launch(dispatchers.default) {
            observeCompetitions.observe().collect(::handleCompetitions)
        }
    }

    fun onCompetitionClicked(competition: State.Competition) {
        // The event is logged on every click, even for rows with no URL, which then open nothing.
        analytics.logHomeCompetitions()
        competition.url?.let { url ->
            val bundleOf = bundleOf("MATCH_NAME_KEY" to competition.title)
            // The row title is passed under MATCH_NAME_KEY together with the URL.
            navigationController.openUrl(url, bundleOf)
        }
    }

    private fun handleCompetitions(result: List<Competition>) {
        // An empty list hides the section and clears the competitions shown before, rather than
        // keeping them.
        val competitions = result
        // Each emission replaces all rows, and copy keeps the title. For example, ids 3 and 1
        // produce rows in the order 1, 3 with isVisible true.
        mutableState.value =
            mutableState.value.copy(
                isVisible = !competitions.isNullOrEmpty(),
                competitions =
                    competitions
                        ?.sortedBy(Competition::id)
                        ?.map(::mapCompetition)
                        .orEmpty(),
            )
    }

    /**
     * A missing title becomes an empty string, and the resolver turns pictureId into a URL; a null
     * id leaves pictureUrl null.
     */
    private fun mapCompetition(competition: Competition) =
        State.Competition(
            title = competition.title.orEmpty(),
            pictureUrl = competition.pictureId?.let(getResourceUrl::resolveResource),
            url = competition.url,
        )

    data class State(
        val title: String,
        val isVisible: Boolean = false,
        val competitions: List<Competition> = emptyList(),
    ) {
        data class Competition(
            val title: String,
            val pictureUrl: String?,
            val url: String?,
        )
    }

    companion object
}
