/*
 * Supplies the live-match forum UI: a forum page and its input area, both built over one
 * ForumRepository per match obtained from Koin. getRepository caches that repository and replaces
 * it when the match changes, so the page's view model and the input container share one instance
 * while they are called with the same match. The page also turns a view-model flag into a login
 * dialog and hides the activity's floating button while it is shown.
 */
package cz.pelvalin.fortuna.fragments.live

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import cz.pelvalin.fortuna.activities.base.NavigationActivity
import cz.pelvalin.fortuna.fragments.forum.ForumInputContainer
import fortuna.core.forum.domain.ForumEvent
import fortuna.core.forum.presentation.ForumItemState
import fortuna.feature.forum.presentation.ForumViewModel
import fortuna.feature.forum.ui.Forum
import melnotro.forumdata.ForumRepository
import melnotro.foruminput.ForumInputs
import melnotro.forum.LiveDetailForumProvider
import org.koin.androidx.compose.koinViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

class LiveDetailForumProviderImpl : LiveDetailForumProvider, KoinComponent {

    /**
     * Null until the first getRepository call, so reload does nothing before any forum UI has
     * asked for a repository.
     */
    private var repository: ForumRepository? = null
    private var currentMatch = ""

    // Reuses the cached repository as long as the match stays the same.
    private fun getRepository(match: String): ForumRepository {
        if (repository == null || match != currentMatch) {
            currentMatch = match
            // The match is passed to Koin as a parameter; the previous repository is no longer
            // referenced here once this runs.
            repository = getKoin().get<ForumRepository> {
                parametersOf(currentMatch)
            }
        }

        // Non-null here, because it was either already set or assigned just above.
        return repository!!
    }

    @Composable
    override fun forumPage(
        modifier: Modifier,
        match: String,
        onForumEvent: (ForumEvent) -> Unit,
        onCommentResponse: (ForumItemState, String) -> Unit,
        requestLoginDialog: () -> Unit
    ) {
        val context = LocalContext.current

        val viewModel = koinViewModel<ForumViewModel> {
            parametersOf(getRepository(match))
        }

        val requestLogin by viewModel.actionsEnabled.collectAsState()

        // Resetting the flag to false makes this effect run once more with false and do nothing,
        // so each true value opens the dialog once.
        LaunchedEffect(requestLogin) {
            if (requestLogin) {
                requestLoginDialog()
                viewModel.setActionsEnabled(false)
            }
        }

        Forum(
            modifier,
            viewModel,
            onForumEvent = onForumEvent,
            onCommentResponse = onCommentResponse
        )

        // Keyed on the view model, the button is hidden on entry and shown again on leaving
        // composition or when the view model changes; nothing happens if the context is not a
        // NavigationActivity.
        DisposableEffect(viewModel) {
            val navigationActivity = context as? NavigationActivity

            navigationActivity?.hideFab()

            onDispose {
                navigationActivity?.showFab()
            }

        }
    }

    override fun reload() {
        // Reloads only the repository for the most recently requested match.
        repository?.reload()
    }

    @Composable
    override fun forumInputs(
        modifier: Modifier,
        match: String,
        forumInputs: ForumInputs
    ) {
        ForumInputContainer(
            modifier,
            forumInputs,
            getRepository(match)
        )
    }

}
