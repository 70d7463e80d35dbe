/*
 * Holds shared stake-split state: a flag marking whether the first animation must replay, and an
 * observable distribution list starting as null.
 */
package fortuna.core.stakeSplit

import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent

class StakeSplitUtils : KoinComponent {
    var firstAnimationNeedsRefresh = true
        private set

    fun firstAnimationPlayed() {
        firstAnimationNeedsRefresh = false
    }

    fun onFirstScreenHidden() {
        firstAnimationNeedsRefresh = true
    }

    val stakeSplitData = MutableStateFlow<List<StakeDistribution>?>(null)
}
