package fortuna.feature.evlaFen.ui.profile

import melnotro.jx.EvlaFenTabArgs
import melnotro.j50.EvlaFenTabs
import melnotro.j50.EvlaFenTabsFactory

/**
 * Calls the factory on every invocation and stores no result.
 */
class TicketTabsFirst(
    private val args: EvlaFenTabArgs,
) : () -> EvlaFenTabs {
    override fun invoke(): EvlaFenTabs = EvlaFenTabsFactory.create(args)
}
