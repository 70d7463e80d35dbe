/*
 * Hosts one Compose tree in compose_container, built in onViewCreated and disposed with the view
 * lifecycle. The order of sections follows menuViewModel.sections: each known ViewType maps to a
 * composable backed by its own view model, and other types are skipped. Settings and the CMS
 * sections collect StateFlows and redraw on change, while contact, debug and footer read plain
 * properties when they compose. Every row goes through MenuRow, which lays out an optional icon, a
 * label that fills the width and an optional trailing slot.
 */
package cz.pelvalin.fortuna.fragments.menu

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import fortuna.core.config.data.MenuScreenItem
import fortuna.core.config.data.Settings
import fortuna.core.ticket.data.TicketKind
import fortuna.feature.menu.presentation.ExploreViewModel
import fortuna.feature.menu.presentation.FooterViewModel
import fortuna.feature.menu.presentation.MenuViewModel
import fortuna.feature.menu.presentation.NavigationState
import fortuna.feature.menu.presentation.PlayViewModel
import fortuna.feature.menu.presentation.RibbonState
import kotlinx.coroutines.flow.StateFlow
import fortuna.feature.menu.presentation.SettingsViewModel
import melnotro.settings2.ContactAndHelpViewModel
import melnotro.settings2.DebugMenuViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The menu tab: the sections the configuration's menu lists (explore and play from the CMS,
 * settings, contact and help), each row opening its screen or link, and the footer (version,
 * disclaimer, session time); in a debuggable build the testing options come before the footer.
 */
class MenuContainerFragment : NavigationFragment(R.layout.compose_container) {
    override val ticketKind: TicketKind? = null
    override val messageSource: WebMessageSource? = null
    override val titleKey: String? = "menu.title"
    override val menuResId: Int = R.menu.toolbar

    /**
     * Koin's viewModel delegates are lazy and scoped to this fragment, so each one is created on
     * its first read during composition. The debug model is therefore created only in debuggable
     * builds.
     */
    private val menuViewModel by viewModel<MenuViewModel>()
    private val settingsViewModel by viewModel<SettingsViewModel>()
    private val contactAndHelpViewModel by viewModel<ContactAndHelpViewModel>()
    private val debugMenuViewModel by viewModel<DebugMenuViewModel>()
    private val exploreViewModel by viewModel<ExploreViewModel>()
    private val playViewModel by viewModel<PlayViewModel>()
    private val footerViewModel by viewModel<FooterViewModel>()

    override fun hasToolbarNavigation(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Infix `and` binds tighter than `!=`, so this reads as (flags and FLAG_DEBUGGABLE) != 0.
        val debuggable = requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        view.findViewById<ComposeView>(R.id.compose_view).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    // A section type listed twice is drawn twice, because each entry composes its
                    // own block.
                    menuViewModel.sections.forEach { section ->
                        when (section) {
                            MenuScreenItem.ViewType.SETTINGS -> SettingsSection()
                            MenuScreenItem.ViewType.CONTACT -> ContactSection()
                            MenuScreenItem.ViewType.EXPLORE -> NavigationSection(exploreViewModel.state, exploreViewModel::onItemClicked)
                            MenuScreenItem.ViewType.PLAY -> NavigationSection(playViewModel.state, playViewModel::onItemClicked)
                            else -> Unit
                        }
                    }
                    // The debug block sits after the configured sections and before the footer.
                    if (debuggable) DebugSection()
                    Column(Modifier.padding(16.dp)) {
                        // When loginTime returns null its line is left out and the version moves
                        // up.
                        footerViewModel.loginTime()?.let { Text(text = it) }
                        Text(text = footerViewModel.version)
                        Text(text = footerViewModel.disclaimer)
                    }
                }
            }
        }
    }

    @Composable
    private fun SettingsSection() {
        val items by settingsViewModel.items.collectAsState()
        Header(settingsViewModel.title)
        items.forEach { item ->
            MenuRow(item.itemName, item.icon, item.onClick) {
                // The switch ignores the new value it is given and calls the row's own onClick, so
                // tapping the row and tapping the switch do the same thing. The switch shows a new
                // state only after the items flow emits again.
                if (item is Settings.Component.Switch) Switch(checked = item.checked, onCheckedChange = { item.onClick() })
            }
        }
    }

    /** A CMS navigation section (explore, play): shown while it has rows; a hot row carries its ribbon. */
    @Composable
    private fun NavigationSection(stateFlow: StateFlow<NavigationState>, onClick: (NavigationState.Item) -> Unit) {
        val state by stateFlow.collectAsState()
        // Returning before Header means a hidden section takes no space at all.
        if (!state.isVisible) return
        Header(state.title)
        // Only Item entries become rows; any other entry kind in items is dropped.
        state.items.filterIsInstance<NavigationState.Item>().forEach { item ->
            MenuRow(item.label, null, { onClick(item) }) {
                (item.ribbonState as? RibbonState.Visible)?.let { Text(text = it.text, fontWeight = FontWeight.Bold) }
            }
        }
    }

    @Composable
    private fun ContactSection() {
        Header(contactAndHelpViewModel.title)
        contactAndHelpViewModel.items.forEach { item ->
            MenuRow(item.itemName, item.icon, { contactAndHelpViewModel.onItemClicked(item.itemType) })
        }
    }

    @Composable
    private fun DebugSection() {
        Header(debugMenuViewModel.title)
        Text(text = debugMenuViewModel.endpoint.orEmpty(), modifier = Modifier.padding(horizontal = 16.dp))
        debugMenuViewModel.items.forEach { item ->
            MenuRow(item.name, null, { debugMenuViewModel.onItemClicked(requireActivity(), item.type) })
        }
    }

    @Composable
    private fun Header(title: String) {
        // There is 16dp of padding on the start, top and end, and 4dp below, so the header sits
        // close to its rows.
        Text(text = title, fontWeight = FontWeight.Bold, modifier = Modifier.padding(16.dp, 16.dp, 16.dp, 4.dp))
    }

    @Composable
    private fun MenuRow(label: String, icon: Int?, onClick: () -> Unit, end: @Composable () -> Unit = {}) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            // AppCompatResources resolves vector drawables as well. The 8dp end padding is inside
            // the 24dp box, leaving a 16dp-wide area for the drawable.
            if (icon != null) Image(rememberDrawablePainter(AppCompatResources.getDrawable(LocalContext.current, icon)), contentDescription = null, modifier = Modifier.size(24.dp).padding(end = 8.dp))
            // weight(1f) takes the remaining width, which pushes the end slot to the right edge.
            Text(text = label, modifier = Modifier.weight(1f))
            end()
        }
    }

    companion object {
        fun newInstance(): MenuContainerFragment = MenuContainerFragment()
    }
}
