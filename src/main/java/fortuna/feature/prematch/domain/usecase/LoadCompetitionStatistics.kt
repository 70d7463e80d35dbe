package fortuna.feature.prematch.domain.usecase

import fortuna.feature.prematch.model.matches.PrematchIds

/** Statistics are available for a competition when its matches answer says so. */
class LoadCompetitionStatistics(private val getPrematches: GetPrematchesUseCase) {

    suspend operator fun invoke(prematchIds: PrematchIds): CompetitionStats =
        if (getPrematches(prematchIds, null)?.statsAvailable == true) {
            CompetitionStats.Available(prematchIds)
        } else {
            CompetitionStats.NotAvailable
        }
}
