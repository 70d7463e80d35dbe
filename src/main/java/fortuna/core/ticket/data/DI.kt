/*
 * Builds Koin string qualifiers from ticket kinds and flags so that bindings can be registered and
 * resolved per variant.
 */
package fortuna.core.ticket.data

import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named

fun kind(kind: TicketKind): StringQualifier {
    val name = kind.name
    return named(name)
}

/**
 * The flag and the kind are concatenated without a separator after the "legacy:" prefix.
 */
fun legacyTicketQualifier(isLegacy: Boolean, ticketKind: TicketKind) = named("legacy:$isLegacy$ticketKind")

fun ticketQualifier(kind: TicketKind, quickBet: Boolean) = named("$kind$quickBet")
