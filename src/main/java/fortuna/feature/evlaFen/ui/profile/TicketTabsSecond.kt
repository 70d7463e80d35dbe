/*
 * Each invoke builds a new Koin parameter holder that carries the same arguments given at
 * construction.
 */
package fortuna.feature.evlaFen.ui.profile

import melnotro.profile.EvlaFenUserProfileArgs as EvlaFenTabArgs
import org.koin.core.parameter.ParametersHolder as EvlaFenTabs
import org.koin.core.parameter.parametersOf

class TicketTabsSecond(
    private val args: EvlaFenTabArgs,
) : () -> EvlaFenTabs {
    override fun invoke(): EvlaFenTabs = parametersOf(args)
}
