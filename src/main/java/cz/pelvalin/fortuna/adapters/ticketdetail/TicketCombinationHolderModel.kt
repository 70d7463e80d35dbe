package cz.pelvalin.fortuna.adapters.ticketdetail

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.widgets.EditTextSelect
import fortuna.core.ticket.data.Combination

/**
 * One combination of a combined ticket: its name, the stake typed into the stake field, the odds
 * and the possible win. Minus and plus step the stake down and up, a tap on the row asks for the
 * combination's info; a stake confirmed on the keyboard goes to [onChangeStake] with the row's
 * position, and [onUpdateStake] gets it when the field loses focus. The listener hears a tap on
 * the row with the combination shown.
 */
abstract class TicketCombinationHolderModel(
    private val onMinus: () -> Unit,
    private val onPlus: () -> Unit,
    private val onInfo: () -> Unit,
    private val onUpdateStake: (Double, Int) -> Unit,
    private val onChangeStake: (Double, Int) -> Unit,
    private val selectionListener: EditTextSelect.SelectionListener,
) : EpoxyModelWithHolder<TicketCombinationHolderModel.TicketCombinationViewHolder>() {

    /** Hears a tap on the combination row. */
    fun interface TicketCombinationListener {
        fun onCombinationClick(combination: Combination)
    }

    var data: Combination? = null

    var listener: TicketCombinationListener? = null

    override fun bind(holder: TicketCombinationViewHolder) {
        val combination = data
        holder.name.text = combination?.name.orEmpty()
        holder.rate.text = combination?.rate?.toString().orEmpty()
        holder.prize.text = combination?.prize?.toString().orEmpty()
        holder.stake.setText(combination?.betValue?.toString().orEmpty())
        holder.stake.selectionListener = selectionListener
        holder.stake.setOnEditorActionListener { view, actionId, _ ->
            val value = view.text.toString().toDoubleOrNull()
            if (actionId == EditorInfo.IME_ACTION_DONE && value != null) onChangeStake(value, holder.position())
            false
        }
        holder.stake.setOnFocusChangeListener { view, hasFocus ->
            val value = (view as TextView).text.toString().toDoubleOrNull()
            if (!hasFocus && value != null) onUpdateStake(value, holder.position())
        }
        holder.minus.setOnClickListener { onMinus() }
        holder.plus.setOnClickListener { onPlus() }
        holder.view.setOnClickListener {
            onInfo()
            combination?.let { listener?.onCombinationClick(it) }
        }
    }

    override fun unbind(holder: TicketCombinationViewHolder) {
        holder.stake.selectionListener = null
        holder.stake.setOnEditorActionListener(null)
        holder.stake.onFocusChangeListener = null
        holder.view.setOnClickListener(null)
    }

    class TicketCombinationViewHolder : KotlinHolder() {
        val name by bindView<TextView>(R.id.ticket_combination_name)
        val stake by bindView<EditTextSelect>(R.id.ticket_combination_stake)
        val minus by bindView<View>(R.id.ticket_combination_minus)
        val plus by bindView<View>(R.id.ticket_combination_plus)
        val rate by bindView<TextView>(R.id.ticket_combination_rate)
        val prize by bindView<TextView>(R.id.ticket_combination_prize)

        /** The row's adapter position, as the RecyclerView knows it. */
        fun position(): Int =
            (view.parent as? androidx.recyclerview.widget.RecyclerView)?.getChildAdapterPosition(view) ?: -1
    }
}
