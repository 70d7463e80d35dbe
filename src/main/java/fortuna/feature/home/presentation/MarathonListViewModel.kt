package fortuna.feature.home.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.BrandProvider
import fortuna.core.brand.model.Brand
import fortuna.core.currency.domain.Currency
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import melnotro.home.MarathonListRepository
import melnotro.modules.MarathonNavigator
import melnotro.uistate.MarathonListState

/**
 * The marathons section of the home page. The home view model requests the marathons; this one
 * turns each loaded list into the section (null until the first list arrives). Prizes are shown in
 * the brand's currency.
 */
class MarathonListViewModel(
    repository: MarathonListRepository,
    private val formatter: MarathonFormatter,
    private val loadBrand: BrandProvider,
    private val navigator: MarathonNavigator,
) : ViewModel() {
    val state: StateFlow<MarathonListState?> =
        repository.observe()
            .map { formatter.toSection(true, brandCurrency(), it) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** A marathon card opens the marathon screen. */
    fun onMarathonClicked() = navigator.showMarathon()

    // CP and RO share RON; HR, SK and any other brand use EUR.
    private fun brandCurrency(): Currency = when (loadBrand.loadBrand()) {
        Brand.CP, Brand.RO -> Currency.RON
        Brand.CZ -> Currency.CZK
        Brand.PL -> Currency.PLN
        else -> Currency.EUR
    }
}
