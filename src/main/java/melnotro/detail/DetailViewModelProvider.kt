package melnotro.detail

import cz.pelvalin.fortuna.viewmodel.MatchDetailViewModel

/** A fragment of the pre-match detail that holds the match's view model. */
interface DetailViewModelProvider {
    fun getMatchDetailViewModel(): MatchDetailViewModel?
}
