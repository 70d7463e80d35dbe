/*
 * Writes one TicketInfo into a TicketSnapshotBinding. bind picks the title by isPrepared, where
 * null counts as not prepared, and shows the given ticket id. It then rebuilds the legs container
 * with one TextView per bet through addLine. Last comes a three-line summary of stake, total odds
 * and possible win, with the ticket's currency after both amounts. Labels come from the
 * translations repository and amounts from the ticket's formatting extensions.
 */
package melnotro.snapshot

import android.widget.TextView
import cz.pelvalin.fortuna.model.navipro.ticket.getCurrency
import cz.pelvalin.fortuna.model.navipro.ticket.getTotalBetValueFormatted
import cz.pelvalin.fortuna.model.navipro.ticket.getTotalOddsValueFormatted
import cz.pelvalin.fortuna.model.navipro.ticket.getTotalWinFormatted
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.jalvedor.model.navipro.TicketInfo
import fortuna.core.jalvedor.model.zennolin.ZennolinBetBuilderSubMarketInfo
import melnotro.databinding.TicketSnapshotBinding

/**
 * Fills the snapshot layout with a ticket: title, ticket id, one line per leg (event, tip, odds;
 * a built bet lists its bet builder legs below it) and the stake, total odds and possible win.
 * A prepared ticket is titled as prepared.
 */
class TicketSnapshotRenderer(
    val binding: TicketSnapshotBinding,
    private val translations: TranslationsRepository,
    private val isPrepared: Boolean?,
) {
    fun bind(ticket: TicketInfo, ticketId: String, bankers: Map<String, List<ZennolinBetBuilderSubMarketInfo>?>?) {
        binding.snapshotTitle.text = translations.getString(
            if (isPrepared == true) "ticket.prepared.snapshot.title" else "ticket.detail.snapshot.title"
        )
        binding.snapshotTicketId.text = ticketId
        // Clearing first keeps a repeated bind from stacking the old leg lines under the new ones.
        binding.snapshotLegs.removeAllViews()
        ticket.group?.forEach { group ->
            group.betType?.forEach { bet ->
                addLine(listOfNotNull(bet.name, bet.odds?.name, bet.odds?.value).joinToString("  "))
                // Bet builder legs are found by the bet's builtBetId; a missing id, map or entry
                // adds nothing, and each leg shows only its first translation's description,
                // indented with a bullet.
                bet.builtBetId?.let { bankers?.get(it) }?.forEach { leg -> leg.translation?.firstOrNull()?.description?.let { addLine("  • $it") } }
            }
        }
        val currency = ticket.getCurrency(translations)
        binding.snapshotSummary.text = listOf(
            "${translations.getString("ticket.detail.stake")}: ${ticket.getTotalBetValueFormatted()} $currency",
            "${translations.getString("ticket.detail.odds")}: ${ticket.getTotalOddsValueFormatted()}",
            "${translations.getString("ticket.detail.win")}: ${ticket.getTotalWinFormatted()} $currency",
        ).joinToString("\n")
    }

    private fun addLine(text: String) {
        binding.snapshotLegs.addView(TextView(binding.root.context).apply {
            this.text = text
            // Leg lines copy the ticket id's current text color, so they follow whatever color the
            // layout gives that view.
            setTextColor(binding.snapshotTicketId.currentTextColor)
        })
    }
}
