package cz.pelvalin.fortuna.adapters.holders.prematch

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.Localiser
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.OddClickHandler
import cz.pelvalin.fortuna.widgets.odds.OddButtonMatrix
import fortuna.core.odds.data.MarketItem
import fortuna.core.ticket.data.TicketKind
import melnotro.oddsclick.OddButton

/**
 * One prematch market row (layout adapter_row_market): the market's name over its odds in an [OddButtonMatrix].
 * A tap on an odd goes through an [OddClickHandler] to [listener], with the row's match info map. The odds of
 * [mainMarketId] (the match's market with the lowest sort order) fade in row by row.
 * The string provider and lifecycle scope that PrematchMarketsAdapter hands over are not needed by the row.
 */
class PrematchMarketRowHolder(
    view: View,
    private val listener: Listener,
    stringProvider: Localiser,
    private val mainMarketId: String?,
    lifecycleScope: LifecycleCoroutineScope,
    private val useAlternativeColor: Boolean,
) : RecyclerView.ViewHolder(view) {

    /** Adds and removes the tapped odds on the ticket. */
    interface Listener : OddClickHandler.Listener

    private val name: TextView = view.findViewById(R.id.textView_marketName)
    private val odds: OddButtonMatrix = view.findViewById(R.id.oddButtonMatrix_market)

    /** A null market shows an empty row. */
    fun bind(market: MarketItem?, ticketKind: TicketKind, matchInfo: Map<String, Any>) {
        name.text = market?.nameMarket.orEmpty()
        odds.setOnOddClickListener(OddClickHandler(TAG, matchInfo, null, market, listener))
        val animate = market != null && market.marketid == mainMarketId
        odds.renderOdds(market?.odds, ticketKind, null, market?.hotPick, null, animate, useAlternativeColor)
    }

    /** Drops the buttons' pending rise/fall highlights, so that they do not fire on the next bound market. */
    fun onRecycled() {
        odds.children.forEach { (it as OddButton).setState(0) }
    }

    private companion object {
        const val TAG = "PrematchMarketRow"
    }
}
