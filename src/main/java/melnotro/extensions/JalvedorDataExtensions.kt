package melnotro.extensions

import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import fortuna.core.jalvedor.model.jalvedor.LegData

/** Every leg of the jalvedor; none when it has no legs. */
fun JalvedorData.allLegs(): List<LegData> = legs.orEmpty()
