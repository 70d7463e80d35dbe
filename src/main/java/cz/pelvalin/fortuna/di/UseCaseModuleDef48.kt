package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.usecases.ToggleLiveOddUseCase
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import app.auth.LiveMarketInfoPreparer
import melnotro.logging.Logger
import app.network.NetworkLogger
import app.remoteconfig.SmartOddsConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleDef48 : Function2<Scope, ParametersHolder, ToggleLiveOddUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ToggleLiveOddUseCase {
        // Takes the LIVE-qualified jalvedor repository. Logger and NetworkLogger.instance are object
        // references, not scope lookups, so replacing them in a module has no effect here.
        return ToggleLiveOddUseCase(jalvedorRepository = p1.get(qualifier = ticketQualifier(TicketKind.LIVE, false), clazz = JalvedorRepository::class), prepareLiveMarketInfo = p1.get(qualifier = null, clazz = LiveMarketInfoPreparer::class), log = Logger, loggerUtils = NetworkLogger.instance, isSmartOddsEnabled = p1.get(qualifier = null, clazz = SmartOddsConfig::class))
    }
}
