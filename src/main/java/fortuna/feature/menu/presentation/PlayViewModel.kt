package fortuna.feature.menu.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import melnotro.home.HomeNavigator
import melnotro.menudomain.PlayStateSource
import melnotro.navigation.NavigationItem

/** View model of the menu's play section (CMS play navigation): its rows, loaded again when it is made; a tap opens the row's link. */
class PlayViewModel(
    private val source: PlayStateSource,
    private val navigator: HomeNavigator,
) : ViewModel() {
    val state: StateFlow<NavigationState> =
        source.state().stateIn(viewModelScope, SharingStarted.Eagerly, NavigationState("", false, emptyList<NavigationState.Item>()))

    init {
        viewModelScope.launch { source.refresh() }
    }

    fun onItemClicked(item: NavigationState.Item) {
        (item.model as? NavigationItem)?.let { navigator.fromBanner(it.url) }
    }
}
