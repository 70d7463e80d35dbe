package melnotro.viewmodel

import androidx.lifecycle.ViewModel
import app.io.MatchesHolder
import melnotro.prematchui.StakeSplitDataSource

/** Holds the matches and the stake-split data source for one session (SessionHolderFactory). */
class SessionHolderViewModel(
    private val matchesHolder: MatchesHolder,
    private val stakeSplitRepository: StakeSplitDataSource,
) : ViewModel()
