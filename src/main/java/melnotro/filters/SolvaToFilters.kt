package melnotro.filters

import app.solvato.SolvaTo
import app.solvato.SolvaToUtils

/** Whether this sport filter narrows the events: some leagues or a time filter selected. */
fun SolvaTo?.isActive(): Boolean = SolvaToUtils.isActive(this)
