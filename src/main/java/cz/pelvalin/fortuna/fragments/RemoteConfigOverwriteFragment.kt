/*
 * Renders the view model's list of remote-config keys and forwards every action back to it. The
 * button calls `clearAll`, and a row tap calls `toggle` with that row's item. The fragment keeps
 * no state of its own. The screen changes only when the view model publishes a new `items` value,
 * which `collectAsState` turns into recomposition.
 */
package cz.pelvalin.fortuna.fragments

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.viewmodel.RemoteConfigOverwriteViewModel
import fortuna.core.ticket.data.TicketKind
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Debug tool (ftncz://remoteconfigoverwrite): overrides of the remote configuration values. Each
 * key shows its remote value and the value written over it; a tap on a switch writes the opposite
 * value over it, and the button removes every overwrite.
 */
class RemoteConfigOverwriteFragment : NavigationFragment(R.layout.compose_container) {
    override val ticketKind: TicketKind? = null
    override val messageSource: WebMessageSource? = null
    override val titleKey: String? = "debug.remoteconfig.title"
    override val menuResId: Int = R.menu.toolbar

    /**
     * Resolved through Koin and bound to this fragment, so the same view model serves each view
     * the fragment creates.
     */
    private val viewModel by viewModel<RemoteConfigOverwriteViewModel>()

    override fun hasToolbarNavigation(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = titleKey?.let { translations.getString(it) }.orEmpty()
        view.findViewById<ComposeView>(R.id.compose_view).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // The no-argument `collectAsState` needs a StateFlow, so the first frame already
                // shows the view model's current list.
                val items by viewModel.items.collectAsState()
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    Text(text = title, fontWeight = FontWeight.Bold, modifier = Modifier.padding(16.dp))
                    // Passed as a method reference, so whatever clearing means is decided in the
                    // view model.
                    Button(onClick = viewModel::clearAll, modifier = Modifier.padding(horizontal = 16.dp)) { Text(text = "Clear all") }
                    items.forEach { item ->
                        Column(Modifier.fillMaxWidth().clickable { viewModel.toggle(item) }.padding(horizontal = 16.dp, vertical = 6.dp)) {
                            // Bold marks a key whose overwrite is non-null, that is, one currently
                            // written over.
                            Text(text = item.key.key, fontWeight = if (item.overwrite != null) FontWeight.Bold else FontWeight.Normal)
                            // For a remote value true overwritten with false this reads "true ->
                            // false"; without an overwrite only the remote value is shown.
                            Text(text = "${item.remoteValue}" + (item.overwrite?.let { " -> $it" } ?: ""))
                        }
                    }
                }
            }
        }
    }

    companion object {

    }
}
