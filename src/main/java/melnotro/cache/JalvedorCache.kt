package melnotro.cache

import fortuna.core.jalvedor.model.jalvedor.JalvedorType

/** What the app keeps of the current jalvedor between screens. */
interface JalvedorCache {
    val jalvedorType: JalvedorType
}
