/*
 * Builds TogglePrematchOddUseCase on the MAIN-qualified JalvedorRepository, whereas the live
 * toggle in UseCaseModuleDef48 takes the LIVE one.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.usecases.TogglePrematchOddUseCase
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import app.auth.PrematchMarketInfoPreparer
import melnotro.logging.Logger
import app.network.NetworkLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleDef49 : Function2<Scope, ParametersHolder, TogglePrematchOddUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): TogglePrematchOddUseCase {
        // Only the repository and PrematchMarketInfoPreparer come from the scope. log and
        // loggerUtils are fixed object references, and unlike the live toggle no SmartOddsConfig
        // is passed.
        return TogglePrematchOddUseCase(jalvedorRepository = p1.get(qualifier = ticketQualifier(TicketKind.MAIN, false), clazz = JalvedorRepository::class), preparePrematchMarketInfo = p1.get(qualifier = null, clazz = PrematchMarketInfoPreparer::class), log = Logger, loggerUtils = NetworkLogger.instance)
    }
}
