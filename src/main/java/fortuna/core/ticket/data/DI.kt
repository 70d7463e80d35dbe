package fortuna.core.ticket.data

import melnotro.di.DependencyQualifier
import melnotro.di.QualifierFactory

fun kind(kind: TicketKind): DependencyQualifier {
    val name = kind.name
    return QualifierFactory.create(name)
}

/**
 * The parts are joined with no separator, so true with a kind gives "legacy:true" followed by that
 * kind's string form.
 */
fun legacyTicketQualifier(isLegacy: Boolean, ticketKind: TicketKind) = QualifierFactory.create("legacy:$isLegacy$ticketKind")

/**
 * The kind's string form is followed directly by "true" or "false".
 */
fun ticketQualifier(kind: TicketKind, quickBet: Boolean) = QualifierFactory.create("$kind$quickBet")
