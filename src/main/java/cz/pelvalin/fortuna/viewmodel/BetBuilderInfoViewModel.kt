package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.ViewModel
import fortuna.core.config.data.Configuration
import fortuna.core.jalvedor.domain.JalvedorRepository

/**
 * The bet builder introduction page of a pre-match detail, for the event [eventId]; its bets go to
 * the main ticket's [jalvedorRepository] (BetBuilderInfoViewModelFactory).
 */
class BetBuilderInfoViewModel(
    val eventId: String,
    private val jalvedorRepository: JalvedorRepository,
    private val configuration: Configuration,
) : ViewModel()
