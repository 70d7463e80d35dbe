/*
 * Hosts the shared Compose FilterScreen in its own activity. The opener builds the intent with
 * createIntent. The filter type is read lazily on first use and goes to the view model, while
 * onCreate reads the theme flag for AppTheme before setting the content.
 */
package fortuna.feature.jalvedorHistory.ui.overview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.logging.BrandProvider
import fortuna.core.compose.theme.AppTheme
import fortuna.core.filter.ui.FilterScreen
import fortuna.core.jalvedorHistory.model.FilterType
import fortuna.feature.jalvedorHistory.presentation.overview.BHOverviewFilterViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.closeable.CloseableActivity

/**
 * The betting-history filter over the list it filters: the filter of the given type, applied to
 * that type's store, in the theme the opener passed. The view model closes it once applied.
 */
class BHOverviewFilterActivity : AppCompatActivity(), CloseableActivity {
    /**
     * A missing extra, or one that is not a FilterType, falls back to DEFAULT_FILTER.
     */
    private val filterType: FilterType by lazy {
        intent.getSerializableExtra(EXTRA_FILTER_TYPE) as? FilterType ?: FilterType.DEFAULT_FILTER
    }
    /**
     * The activity itself goes in as a parameter, so the view model can reach it as a
     * CloseableActivity.
     */
    private val viewModel: BHOverviewFilterViewModel by viewModel { parametersOf(this, filterType) }
    private val brandProvider: BrandProvider by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra, isDarkTheme is false.
        val isDarkTheme = intent.getBooleanExtra(EXTRA_DARK_THEME, false)
        setContent {
            AppTheme(isDarkTheme, brandProvider.loadBrand()) {
                FilterScreen(viewModel)
            }
        }
    }

    companion object {
        private const val EXTRA_FILTER_TYPE = "filterType"
        private const val EXTRA_DARK_THEME = "isDarkTheme"

        /**
         * Writes both extras under the same keys the activity reads back, with the filter type
         * stored as a Serializable.
         */
        fun createIntent(filterType: FilterType, isDarkTheme: Boolean, context: Context): Intent =
            Intent(context, BHOverviewFilterActivity::class.java)
                .putExtra(EXTRA_FILTER_TYPE, filterType)
                .putExtra(EXTRA_DARK_THEME, isDarkTheme)
    }
}
