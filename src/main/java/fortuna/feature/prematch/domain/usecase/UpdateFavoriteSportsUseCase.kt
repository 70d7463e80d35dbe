/*
 * Toggles a sport's favourite state in both repositories in turn, then sets the prematch flag to
 * true; if either call throws, the flag stays unset.
 */
package fortuna.feature.prematch.domain.usecase

import melnotro.prematchui.SelectionRepository
import melnotro.prematchui.StakeSplitInteractor
import app.prematch.SetPrematchFlagUseCase

class UpdateFavoriteSportsUseCase(
    private val repository: SelectionRepository,
    private val sportsRepository: StakeSplitInteractor,
    private val refreshPrematchSportsUseCase: SetPrematchFlagUseCase,
) {
    suspend operator fun invoke(sportId: String, add: Boolean) {
        sportsRepository.setSplitEnabled(sportId, add)
        repository.loadSelections(sportId, add)
        refreshPrematchSportsUseCase.setFlag(true)
    }
}
