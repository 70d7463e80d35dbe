package fortuna.feature.menu.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import melnotro.home.HomeNavigator
import melnotro.menudomain.NavigationSectionSource
import melnotro.navigation.NavigationItem

/** View model of a menu section of CMS navigation items: its rows, loaded again when it is made; a tap opens the row's link. */
abstract class NavigationSectionViewModel(
    private val source: NavigationSectionSource,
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
