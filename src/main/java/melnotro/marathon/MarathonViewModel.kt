package melnotro.marathon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.BrandProvider
import cz.pelvalin.fortuna.repository.MarathonRepository
import fortuna.core.brand.model.Brand
import kotlinx.coroutines.launch
import melnotro.dispatchers.AppDispatchers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The marathon screen's host: loads the marathons from the CMS once it is created and gives the theme variant
 * (the brand) the screen is drawn with.
 */
internal class MarathonViewModel(
    private val dispatchers: AppDispatchers,
    private val marathonRepository: MarathonRepository,
) : ViewModel(), KoinComponent {

    private val brandProvider: BrandProvider by inject()

    val themeVariant: Brand
        get() = brandProvider.loadBrand()

    init {
        viewModelScope.launch(dispatchers.main) {
            marathonRepository.loadMarathons()
        }
    }
}
