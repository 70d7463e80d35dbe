/*
 * Supplies a fresh parameter holder of TicketKind.MAIN and false on every call.
 */
package cz.pelvalin.fortuna.activities.base

import fortuna.core.ticket.data.TicketKind
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal val navigationTicketsParams: () -> ParametersHolder = { parametersOf(TicketKind.MAIN, false) }
