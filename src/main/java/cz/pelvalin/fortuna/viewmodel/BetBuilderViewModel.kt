package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.ViewModel
import fortuna.core.config.data.Configuration
import fortuna.core.jalvedor.domain.JalvedorRepository
import melnotro.dispatchers.AppDispatchers

/** The bet builder screen's view model; its bets go to the main ticket's [jalvedorRepository]. */
class BetBuilderViewModel(
    private val dispatchers: AppDispatchers,
    private val configuration: Configuration,
    private val jalvedorRepository: JalvedorRepository,
) : ViewModel()
