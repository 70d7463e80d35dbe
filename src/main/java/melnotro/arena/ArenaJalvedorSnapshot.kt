package melnotro.arena

import fortuna.feature.ticketArena.model.TicketArenaConfiguration
import melnotro.configuration.ArenaJalvedorEditor

/** The suggested markets of the ticket arena configuration, offered before a sports search is typed. */
class ArenaJalvedorSnapshot(
    private val editorProxy: ArenaJalvedorEditor,
) {
    operator fun invoke(): List<TicketArenaConfiguration.SuggestedMarket> = editorProxy().suggestedMarkets
}
