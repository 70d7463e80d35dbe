/*
 * Builds a fresh parameter holder containing only TicketKind.LIVE, for resolving live-ticket
 * dependencies.
 */
package cz.pelvalin.fortuna.di

import fortuna.core.ticket.data.TicketKind
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

object LiveTicketParametersFactory : () -> ParametersHolder {
  override fun invoke(): ParametersHolder =
    parametersOf(TicketKind.LIVE)
}
