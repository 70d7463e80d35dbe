package melnotro.viewmodel

import androidx.lifecycle.ViewModel
import app.dispatch.Localiser
import app.logging.BrandRepository

/** The brand of [brandRepository] with its texts translated through [localiser]. */
class LocalisedBrandViewModel(
    private val brandRepository: BrandRepository,
    private val localiser: Localiser,
) : ViewModel()
