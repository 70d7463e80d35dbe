/*
 * Keeps the shortcut list for the home page's quick navigation row and turns a tap on a shortcut
 * into an analytics event followed by navigation.
 */
package fortuna.feature.home.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import melnotro.home.HomeAnalytics
import melnotro.home.HomeNavigator
import melnotro.home.QuickNavigationRepository
import melnotro.navigation.QuickNavigationItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The home page's quick navigation shortcuts (from the CMS). A tap is logged as a shortcut and
 * opens the item's link.
 */
class QuickNavigationViewModel(
    private val repository: QuickNavigationRepository,
    private val navigator: HomeNavigator,
    private val analytics: HomeAnalytics,
) : ViewModel() {

    /**
     * Starts empty, so the row draws nothing until the repository first emits; only this class
     * writes it, and the screen reads the read-only items.
     */
    private val mutableItems = MutableStateFlow<List<QuickNavigationItem>>(emptyList())
    val items: StateFlow<List<QuickNavigationItem>> = mutableItems

    init {
        viewModelScope.launch {
            repository.loadQuickNavigation().collect { mutableItems.value = it }
        }
    }

    /**
     * Logging comes before navigation, and both use the item's seoUrl as the link.
     */
    fun onItemClicked(item: QuickNavigationItem) {
        analytics.logShortcut(item.seoUrl, item.title)
        navigator.openUrl(item.seoUrl, null)
    }
}
