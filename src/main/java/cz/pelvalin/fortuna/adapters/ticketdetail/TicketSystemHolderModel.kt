package cz.pelvalin.fortuna.adapters.ticketdetail

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.widgets.EditTextSelect
import fortuna.core.ticket.data.Combination
import fortuna.core.ticket.data.TicketKind

/**
 * One system combination of a ticket of [kind]: a check box to bet on it, its name, the stake
 * field, the odds and the possible win. Checking or unchecking calls [onUpdateCombination] with the
 * kind, the row's position and the new state; minus and plus step the stake; a stake confirmed on
 * the keyboard goes to [onChangeStake], a stake left by focus to [onUpdateStake]. The listener
 * hears a tap on the row with the combination shown.
 */
abstract class TicketSystemHolderModel(
    private val onUpdateCombination: (TicketKind, Int, Boolean) -> Unit,
    private val onMinus: () -> Unit,
    private val onPlus: () -> Unit,
    private val onUpdateStake: (Double, Int) -> Unit,
    private val onChangeStake: (Double, Int) -> Unit,
    private val selectionListener: EditTextSelect.SelectionListener,
) : EpoxyModelWithHolder<TicketSystemHolderModel.TicketSystemViewHolder>() {

    /** Hears a tap on the system combination row. */
    fun interface TicketSystemListener {
        fun onCombinationClick(combination: Combination)
    }

    var data: Combination? = null

    @JvmField
    var kind: TicketKind? = null

    var listener: TicketSystemListener? = null

    override fun bind(holder: TicketSystemViewHolder) {
        val combination = data
        holder.name.text = combination?.name.orEmpty()
        holder.rate.text = combination?.rate?.toString().orEmpty()
        holder.prize.text = combination?.prize?.toString().orEmpty()
        holder.selected.setOnCheckedChangeListener(null)
        holder.selected.isChecked = combination?.betValue != null
        holder.selected.setOnCheckedChangeListener { _, isChecked ->
            kind?.let { onUpdateCombination(it, holder.position(), isChecked) }
        }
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
        holder.view.setOnClickListener { combination?.let { listener?.onCombinationClick(it) } }
    }

    override fun unbind(holder: TicketSystemViewHolder) {
        holder.selected.setOnCheckedChangeListener(null)
        holder.stake.selectionListener = null
        holder.stake.setOnEditorActionListener(null)
        holder.stake.onFocusChangeListener = null
        holder.view.setOnClickListener(null)
    }

    class TicketSystemViewHolder : KotlinHolder() {
        val selected by bindView<CheckBox>(R.id.ticket_system_selected)
        val name by bindView<TextView>(R.id.ticket_system_name)
        val stake by bindView<EditTextSelect>(R.id.ticket_system_stake)
        val minus by bindView<View>(R.id.ticket_system_minus)
        val plus by bindView<View>(R.id.ticket_system_plus)
        val rate by bindView<TextView>(R.id.ticket_system_rate)
        val prize by bindView<TextView>(R.id.ticket_system_prize)

        /** The row's adapter position, as the RecyclerView knows it. */
        fun position(): Int =
            (view.parent as? androidx.recyclerview.widget.RecyclerView)?.getChildAdapterPosition(view) ?: -1
    }
}
