/*
 * Holds a detail record together with its extra leg info, keyed by leg id.
 */
package fortuna.core.jalvedorHistory.data.repository

import fortuna.core.jalvedorHistory.data.BHDetailBBLegInfoDto
import fortuna.core.jalvedorHistory.data.BHDetailDto

data class BHDetailWrapper(
    val detail: BHDetailDto,
    val bbLegs: Map<Long, BHDetailBBLegInfoDto>
)
