package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.ViewModel
import cz.pelvalin.fortuna.repository.MatchesRepository
import fortuna.feature.prematch.model.matches.PrematchIds

/** The matches of the competition [ids] whose statistics tab is shown. */
class MatchesViewModel(
    val ids: PrematchIds,
    val matchesRepository: MatchesRepository
) : ViewModel()
