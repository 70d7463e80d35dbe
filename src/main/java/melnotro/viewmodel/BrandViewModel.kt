package melnotro.viewmodel

import androidx.lifecycle.ViewModel
import app.logging.BrandRepository

/** The brand of the running app, read from [brandRepository]. */
class BrandViewModel(private val brandRepository: BrandRepository) : ViewModel()
