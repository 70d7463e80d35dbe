package melnotro.ui

import melnotro.stake.StakeUpdate

/** What the stake field reports when the stake changes: a [StakeUpdate]. */
typealias StakeChangeCallback = StakeUpdate
