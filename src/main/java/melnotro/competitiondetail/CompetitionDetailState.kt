package melnotro.competitiondetail

import fortuna.feature.prematch.ui.PrematchTab

/** The competition screen: its name and the tabs it shows. */
data class CompetitionDetailState(
    val competitionName: String,
    val tabs: List<PrematchTab>,
)
