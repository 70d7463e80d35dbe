package fortuna.feature.prematch.domain.usecase

import fortuna.feature.prematch.model.matches.PrematchIds

/** Whether a competition has statistics; when it has, the ids its statistics tab opens with. */
sealed interface CompetitionStats {
    data class Available(val prematchIds: PrematchIds) : CompetitionStats

    data object NotAvailable : CompetitionStats
}
