/*
 * Converts the CMS filter config into the domain model, dropping the SB_LOTTERIES entry and
 * copying category, status and type for each filter.
 */
package fortuna.core.jalvedorHistory.data

import fortuna.core.jalvedorHistory.model.BHOverviewFilterConf
import fortuna.core.config.data.CmsBHOverviewFilterConfDto

class BHOverviewFilterConfMapper {

    fun mapToDomain(data: CmsBHOverviewFilterConfDto): BHOverviewFilterConf {
        val mappedFilterMap = data.filters
            .filterKeys { it != "SB_LOTTERIES" }
            .mapValues { BHOverviewFilterConf.Filter(it.value.category, it.value.status, it.value.type) }
        // Day range and toggle pass through unchanged.
        return BHOverviewFilterConf(mappedFilterMap, data.filterDaysRangeCount, data.featureToggle)
    }
}
