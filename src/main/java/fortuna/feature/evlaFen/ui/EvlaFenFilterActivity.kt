/*
 * Hosts the filter screen for one arena list. createIntent puts the list mode and theme flag into
 * extras. onCreate reads them, resolves the matching filter view model from the arena's Koin
 * scope, and renders it with FilterContent. The close, reset and apply actions all go to that view
 * model, which receives an ActivityCloser for this activity as its parameter.
 */
package fortuna.feature.evlaFen.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import fortuna.core.filter.ui.filter.FilterItems
import fortuna.feature.ticketArena.di.getEvlaFenScope
import fortuna.feature.ticketArena.presentation.InspirationFilterViewModel
import fortuna.feature.ticketArena.presentation.LeaderboardFilterViewModel
import fortuna.feature.ticketArena.presentation.SettledFilterViewModel
import melnotro.filtercontract.FilterScreenViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.getKoin
import org.koin.core.parameter.parametersOf
import ui.closeable.ActivityCloser
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.Modifier
import app.logging.BrandProvider
import fortuna.core.compose.theme.AppTheme
import org.koin.android.ext.android.inject
import ui.closeable.CloseableActivity

/**
 * The ticket-arena filter for one list (inspirations, settled top bets, top bettors), in the
 * theme the opener passed: the filters of that list's filter view model (from the arena's scope),
 * a reset in the toolbar and the apply button, which stores the filters for the list and closes.
 */
class EvlaFenFilterActivity : AppCompatActivity(), CloseableActivity {
    private val brandProvider: BrandProvider by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing theme extra means light. A missing mode, or one that is not a Mode, falls back
        // to INSPIRATION.
        val isDarkTheme = intent.getBooleanExtra(EXTRA_DARK_THEME, false)
        val mode = intent.getSerializableExtra(EXTRA_MODE) as? Mode ?: Mode.INSPIRATION
        val closer = ActivityCloser(this)
        setContent {
            AppTheme(isDarkTheme, brandProvider.loadBrand()) {
                // All three view models come from the arena scope rather than the root scope, and
                // each gets the same closer as its parameter.
                val scope = getKoin().getEvlaFenScope()
                val viewModel: FilterScreenViewModel = when (mode) {
                    Mode.INSPIRATION -> koinViewModel<InspirationFilterViewModel>(scope = scope) { parametersOf(closer) }
                    Mode.SETTLED -> koinViewModel<SettledFilterViewModel>(scope = scope) { parametersOf(closer) }
                    Mode.TOP_BETTORS -> koinViewModel<LeaderboardFilterViewModel>(scope = scope) { parametersOf(closer) }
                }
                FilterContent(viewModel)
            }
        }
    }

    @Composable
    private fun FilterContent(viewModel: FilterScreenViewModel) {
        // state is null until the view model's first emission. Meanwhile only the toolbar shows,
        // with an empty title and reset label.
        val state = viewModel.state.collectAsState(initial = null).value
        val scrollState = rememberScrollState()
        Column(modifier = Modifier.fillMaxSize().background(AppTheme.colors.background)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = viewModel::onCloseClicked) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                }
                Text(text = state?.title.orEmpty(), modifier = Modifier.weight(1f))
                TextButton(onClick = viewModel::onClearFiltersClicked) { Text(text = state?.resetLabel.orEmpty()) }
            }
            if (state != null) {
                Column(modifier = Modifier.weight(1f).verticalScroll(scrollState)) {
                    FilterItems(state.items, scrollState)
                }
                // Apply is disabled while the filters can't be applied and while the action is
                // loading, so it cannot be tapped again during a pending apply.
                Button(
                    onClick = state.primaryAction.onClick,
                    enabled = state.isApplyEnabled && !state.primaryAction.isLoading,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                ) {
                    Text(text = state.primaryAction.title)
                }
            }
        }
    }

    companion object {
        private const val EXTRA_MODE = "mode"
        private const val EXTRA_DARK_THEME = "isDarkTheme"

        /** The list the filter applies to. */
        enum class Mode {
            INSPIRATION,
            SETTLED,
            TOP_BETTORS,
        }

        /**
         * Mode is an enum, so it travels as a Serializable extra and is read back with
         * getSerializableExtra in onCreate. The keys here must match the ones read there.
         */
        fun createIntent(mode: Mode, isDarkTheme: Boolean, context: Context): Intent =
            Intent(context, EvlaFenFilterActivity::class.java)
                .putExtra(EXTRA_MODE, mode)
                .putExtra(EXTRA_DARK_THEME, isDarkTheme)
    }
}
