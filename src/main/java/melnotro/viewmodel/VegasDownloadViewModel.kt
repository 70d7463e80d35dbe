package melnotro.viewmodel

import androidx.lifecycle.ViewModel
import cz.pelvalin.fortuna.repository.VegasDownloadRepository
import melnotro.dispatchers.AppDispatchers

/** The vegas app download screen, over [repository]. */
class VegasDownloadViewModel(
    private val repository: VegasDownloadRepository,
    private val dispatchers: AppDispatchers,
) : ViewModel()
