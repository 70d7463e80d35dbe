package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.BrandProvider
import cz.pelvalin.fortuna.repository.MarathonRepository
import fortuna.core.brand.model.Brand
import fortuna.core.log.FortunaLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import androidx.lifecycle.asFlow
import cz.pelvalin.fortuna.model.homepage.Marathon
import melnotro.dispatchers.AppDispatchers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The marathon detail screen: loads the marathons from the CMS when created, hands them on, and gives
 * the brand the screen's theme is drawn in.
 */
class MarathonViewModel internal constructor(
    private val dispatchers: AppDispatchers,
    private val repository: MarathonRepository,
) : ViewModel(), KoinComponent {

    private val brandProvider: BrandProvider by inject()

    /** Read on each call, so a brand change shows the next time the screen is drawn. */
    val themeVariant: Brand
        get() = brandProvider.loadBrand()

    /** The marathons the CMS lists, once loaded. */
    val marathons: Flow<List<Marathon>> = repository.marathons.asFlow()

    init {
        viewModelScope.launch(dispatchers.main) {
            try {
                repository.loadMarathons()
            } catch (exception: Exception) {
                FortunaLogger.error(exception)
            }
        }
    }
}
