package fortuna.feature.evlaFen.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.Modifier
import app.logging.BrandProvider
import fortuna.core.compose.theme.AppTheme
import org.koin.android.ext.android.inject
import ui.closeable.CloseableActivity

/**
 * The ticket-arena filter for one list (inspirations, settled top bets, top bettors), in the
 * theme the opener passed.
 * Stand-in content: the filter screen itself is not in the tree, so the activity shows which
 * list it filters and closes on the close button.
 */
class EvlaFenFilterActivity : AppCompatActivity(), CloseableActivity {
    private val brandProvider: BrandProvider by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isDarkTheme = intent.getBooleanExtra(EXTRA_DARK_THEME, false)
        val mode = intent.getSerializableExtra(EXTRA_MODE) as? Mode ?: Mode.INSPIRATION
        setContent {
            AppTheme(isDarkTheme, brandProvider.loadBrand()) {
                Column(modifier = Modifier.fillMaxSize()) {
                    IconButton(onClick = { finish() }) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                    }
                    Text(text = mode.name)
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

        fun createIntent(mode: Mode, isDarkTheme: Boolean, context: Context): Intent =
            Intent(context, EvlaFenFilterActivity::class.java)
                .putExtra(EXTRA_MODE, mode)
                .putExtra(EXTRA_DARK_THEME, isDarkTheme)
    }
}
