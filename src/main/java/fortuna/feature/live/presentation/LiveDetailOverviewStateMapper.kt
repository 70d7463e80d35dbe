package fortuna.feature.live.presentation

import app.dispatch.Localiser
import app.logging.BrandProvider
import fortuna.core.odds.presentation.OddStateMapper
import melnotro.icon.ConditionalIconMapper

/** Maps the live detail's overview to its state (LiveDetailOverviewStateMapperDefinition builds it). */
class LiveDetailOverviewStateMapper(
    private val brandProvider: BrandProvider,
    private val localizer: Localiser,
    private val oddsHelper: OddStateMapper,
    private val conditionalIconMapper: ConditionalIconMapper,
)
