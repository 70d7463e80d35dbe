/*
 * Binds one ticket selection row as an Epoxy model: event name, market or sub-name, tip, odds and
 * odds-change icon from ticketItem, plus an optional bet-builder legs list. Row and remove-button
 * clicks pass the current ticketItem's fields to the constructor callbacks, read at click time.
 * networkState decides whether the plain tip and market are shown or replaced by the bet-builder
 * area. That area's nested list is driven by a TicketBetBuilderLegsController kept for the model's
 * lifetime.
 */
package melnotro.ticket

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton

import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.adapters.holders.account.TicketBetBuilderLegsController
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.GlowRecyclerView
import cz.pelvalin.fortuna.widgets.ListenableSpinner

import fortuna.core.network.ApiResult
import fortuna.core.jalvedor.model.zennolin.ZennolinBetBuilderSubMarketInfo as MtiFormArray
import fortuna.core.ticket.data.TicketItem
import fortuna.core.ticket.data.TicketKind

import com.airbnb.epoxy.EpoxyModelWithHolder
abstract class JalvedorItemAdapter(
    private val onRemoveItemClick: (id: String?, info: String?) -> Unit,
    private val onItemEventClick: (eventId: String?, channel: Int?, eventKind: TicketKind?, ikonaApp: String?) -> Unit,
    translations: TranslationsRepository,
) :
    EpoxyModelWithHolder<JalvedorItemAdapter.ItemHolder>() {

    var ticketItem: TicketItem? = null

    var ticketKind: TicketKind? = null

    // The generated models read and set it as betBuilderMarkets.
    @get:JvmName("getBetBuilderMarkets")
    @set:JvmName("setBetBuilderMarkets")
    var networkState: ApiResult<List<MtiFormArray>>? = null

    /**
     * One controller per model instance; its adapter is attached to the nested list only once an
     * Error or Success result arrives.
     */
    private val betBuilderController = TicketBetBuilderLegsController(translations, true)

    open fun bindHolder(holder: ItemHolder) {
        holder.view.setOnClickListener {
            onItemEventClick(ticketItem?.eventId,
                ticketItem?.channelId,
                ticketItem?.eventKind,
                ticketItem?.ikonaApp)
        }
        holder.removeButton.setOnClickListener {
            onRemoveItemClick(ticketItem?.selectedId, ticketItem?.info)
        }
        holder.eventName.text = ticketItem?.name
        holder.marketName?.text =
            if (ticketItem?.eventKind == TicketKind.LIVE) {
                ticketItem?.marketName
            } else {
                ticketItem?.subName
            }
        holder.tipName.text = ticketItem?.selectedOdd?.name
        // A missing odd value, or an item that is not active (false or null), blanks the rate,
        // sets icon level 3 and paints the disabled background. Otherwise the odd's own state
        // level is used and the background is removed.
        if (ticketItem?.selectedOdd?.value == null || ticketItem?.active != true) {
            holder.rate.text = ""
            holder.rateChange.setImageLevel(3)
            holder.view.setBackgroundResource(R.color.ticketJalvedorItemDisabledBg)
        } else {
            holder.rate.text = ticketItem?.selectedOdd?.value
            ticketItem?.selectedOdd?.oddState?.let { holder.rateChange.setImageLevel(it) }
            holder.view.background = null
        }

        // Idle shows the plain tip and market; any other state, including null, hides them and
        // shows the bet-builder wrapper.
        if (networkState is ApiResult.Idle) {
            holder.tipName.visibility = View.VISIBLE
            holder.marketName?.visibility = View.VISIBLE
            holder.betBuilderProgress.visibility = View.GONE
            holder.betBuilderMarketsWrapper.visibility = View.GONE
        } else {
            holder.tipName.visibility = View.GONE
            holder.marketName?.visibility = View.GONE
            holder.betBuilderMarketsWrapper.visibility = View.VISIBLE
            holder.betBuilderMarketsWrapper.background = null
            // The market list is emptied on every non-Idle bind; Error and Success then refill it
            // from the result's data.
            betBuilderController.setBetBuilderMarkets(emptyList())
            if (networkState is ApiResult.Loading) {
                holder.betBuilderProgress.visibility = View.VISIBLE
            }
            // Error and Success are treated alike: whatever data the result carries is handed to
            // the controller and a model build is requested, so the list is rebuilt from it.
            if (networkState is ApiResult.Error || networkState is ApiResult.Success) {
                holder.betBuilderProgress.visibility = View.GONE
                holder.betBuilderSubmarkets.adapter = betBuilderController.adapter
                betBuilderController.setBetBuilderMarkets(networkState?.data)
                betBuilderController.requestModelBuild()
            }
        }
    }

    inner class ItemHolder : KotlinHolder() {
        /**
         * Views bound with bindOptionalView may be missing from the layout, so they are nullable.
         */
        val groupToggle: ToggleButton? by bindOptionalView(R.id.group_toggle)
        val icon: ImageView? by bindOptionalView(R.id.imageView_icon)
        val groupSpinner: ListenableSpinner? by bindOptionalView(R.id.group_spinner)
        val liveBadge: TextView? by bindOptionalView(R.id.liveBadge)
        val removeButton: ImageButton by bindView(R.id.remove_button)
        val eventName: TextView by bindView(R.id.event_name_textview)
        val marketName: TextView? by bindOptionalView(R.id.market_textview)
        val tipName: TextView by bindView(R.id.tip_textview)
        val rate: TextView by bindView(R.id.rate_textview)
        val rateChange: ImageView by bindView(R.id.rate_change_imageview)
        val betBuilderProgress: ProgressBar by bindView(R.id.betbuilder_progress)
        val betBuilderMarketsWrapper: RelativeLayout by bindView(R.id.betbuilder_wrapper)
        val betBuilderSubmarkets: GlowRecyclerView by bindView(R.id.betbuilder_submarkets)
    }
}

// The controller's market list, set the way this adapter calls it.
private fun TicketBetBuilderLegsController.setBetBuilderMarkets(markets: List<MtiFormArray>?) {
    // A null argument is assigned as is.
    betBuilderMarkets = markets
}
