/*
 * Holds shared composable lambdas: two identical list-item loaders showing a full-width circular
 * progress indicator in the theme's progress color, and a no-argument composable that renders
 * UserProfileConnectionsScreen with fixed sample state.
 */
package fortuna.feature.evlaFen.ui.profile.tab

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fortuna.core.compose.ui.FortunaCircleProgressIndicator
import fortuna.feature.evlaFen.presentation.Loading
import melnotro.theme.AppTheme
import melnotro.evlafen.profile.ConnectionsUiState
import melnotro.evlafen.profile.TaUserUi

object ComposableSingletonsEvlaFenUserJalvedorScreenKt {

    /**
     * The LazyItemScope receiver lets this be emitted as a list item, and fillMaxWidth spans the
     * width the list gives that item.
     */
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        FortunaCircleProgressIndicator(Modifier.fillMaxWidth(), AppTheme.colors.progressIndicator)
    }

    /**
     * Same content as lambda1, but it is a separate value, so a change to one does not carry over
     * to the other.
     */
    val lambda2: @Composable LazyItemScope.() -> Unit = {
        FortunaCircleProgressIndicator(Modifier.fillMaxWidth(), AppTheme.colors.progressIndicator)
    }

    // Sample state with three copies of the same placeholder user
    val lambda3: @Composable () -> Unit = {
        val state1 = rememberLazyListState()
        val user = TaUserUi("Zmrdohajzl", 3, "Follow", true)
        UserProfileConnectionsScreen(
            ConnectionsUiState(listOf(user, user, user), Loading.CENTER, true, {}, null),
            state1,
            {},
            {},
        )
    }
}
