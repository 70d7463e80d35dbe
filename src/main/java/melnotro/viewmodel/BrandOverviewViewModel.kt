package melnotro.viewmodel

import androidx.lifecycle.ViewModel
import app.logging.BrandRepository

/** The brand overview, read from [brandRepository]. */
class BrandOverviewViewModel(private val brandRepository: BrandRepository) : ViewModel()
