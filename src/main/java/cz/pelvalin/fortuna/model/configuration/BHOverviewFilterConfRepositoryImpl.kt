package cz.pelvalin.fortuna.model.configuration

import fortuna.core.config.data.Configuration
import fortuna.core.jalvedorHistory.data.BHOverviewFilterConfMapper
import fortuna.core.jalvedorHistory.model.BHOverviewFilterConf
import melnotro.jalvedor4.BHOverviewFilterConfLoader

/**
 * The bet history list's filters from the app configuration (cmsJalvedorHistoryList); without them
 * the list offers no filter.
 */
class BHOverviewFilterConfRepositoryImpl(
    private val configuration: Configuration,
    private val mapper: BHOverviewFilterConfMapper,
) : BHOverviewFilterConfLoader {

    override fun load(): BHOverviewFilterConf =
        configuration.cmsJalvedorHistoryList?.let(mapper::mapToDomain) ?: BHOverviewFilterConf(emptyMap())
}
