package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.ViewModel
import melnotro.casino.CasinoGamesRepository
import melnotro.dispatchers.AppDispatchers

/** The casino games list's view model, over the two casino game sources the factory gives it. */
class CasinoGamesViewModel(
    private val dispatchers: AppDispatchers,
    private val gamesSource: CasinoGamesRepository,
    private val crossSellSource: CasinoGamesRepository,
) : ViewModel()
