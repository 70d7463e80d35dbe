package melnotro.ticket

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.widgets.EditTextSelect
import fortuna.core.ticket.data.Ticket
import fortuna.core.ticket.data.TicketMode
import fortuna.support.HighlightText

/**
 * The ticket's stake row: the stake input, a seek bar over the offered stake steps, the balance and the deposit the
 * stake still needs. Editing the input (once the typing pauses, or when the input loses focus) or moving the bar
 * hands the stake to onBetValue. The fields are set by the
 * generated model's chained setters. add7NewToDeposit is taken for the callers; the row does not read it.
 */
abstract class BaseDepositItemModel(
    private val onStartEditing: () -> Unit,
    private val onStopEditing: () -> Unit,
    private val globalKeyboardListener: EditTextSelect.SelectionListener,
    private val onBetValue: (Double) -> Unit,
    private val tm: TranslationsRepository,
    add7NewToDeposit: Boolean,
) : EpoxyModelWithHolder<BaseDepositItemModel.Holder>() {

    var ticket: Ticket? = null
    var type: TicketMode? = null
    var seekBarSteps: Array<Double>? = null
    var balance: Double? = null
    var userDeposit: Double? = null
    var depositLoggingTextWatcher: TextWatcher? = null
    var enableSeekBar: Boolean = true

    override fun bind(holder: Holder) {
        val steps = seekBarSteps.orEmpty()
        val stake = ticket?.totalBetValue ?: 0.0
        holder.stakeLabel.text = tm.getString("ticket.stake")
        holder.stake.hint = holder.stakeLabel.text
        holder.stake.selectionListener = globalKeyboardListener
        holder.stake.removeTextChangedListener(holder.typing)
        // While the user types, the field keeps the typed text; the ticket's stake is shown otherwise.
        if (!holder.stake.hasFocus() || holder.typedStake() != stake) {
            holder.stake.setText(HighlightText.formatAmount(stake, false, true))
        }
        holder.onTypingPause = onBetValue
        holder.stake.addTextChangedListener(holder.typing)
        depositLoggingTextWatcher?.let {
            holder.stake.removeTextChangedListener(it)
            holder.stake.addTextChangedListener(it)
        }
        holder.stake.setOnFocusChangeListener { _, focused ->
            if (focused) {
                onStartEditing()
            } else {
                onStopEditing()
                holder.typedStake()?.let(onBetValue)
            }
        }
        holder.seekBar.setOnSeekBarChangeListener(null)
        holder.seekBar.max = (steps.size - 1).coerceAtLeast(0)
        // The bar stands on the first step not below the stake.
        holder.seekBar.progress = steps.indexOfFirst { it >= stake }.takeIf { it >= 0 } ?: holder.seekBar.max
        holder.seekBar.isEnabled = enableSeekBar && steps.size > 1
        holder.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) steps.getOrNull(progress)?.let(onBetValue)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
        holder.balance.show(balance?.let { "${tm.getString("ticket.balance")}: ${HighlightText.formatAmount(it, true, true)}" })
        holder.deposit.show(userDeposit?.let { "${tm.getString("ticket.deposit")}: ${HighlightText.formatAmount(it, true, true)}" })
    }

    private fun TextView.show(value: String?) {
        text = value
        visibility = if (value == null) View.GONE else View.VISIBLE
    }

    /** Takes the listeners off the reused views. */
    fun unbindHolder(holder: Holder) {
        depositLoggingTextWatcher?.let { holder.stake.removeTextChangedListener(it) }
        holder.stake.removeTextChangedListener(holder.typing)
        holder.stake.onFocusChangeListener = null
        holder.stake.selectionListener = null
        holder.seekBar.setOnSeekBarChangeListener(null)
    }

    class Holder : KotlinHolder() {
        val stakeLabel: TextView by bindView(R.id.deposit_stake_label)
        val stake: EditTextSelect by bindView(R.id.deposit_stake)
        val seekBar: SeekBar by bindView(R.id.deposit_seek_bar)
        val balance: TextView by bindView(R.id.deposit_balance)
        val deposit: TextView by bindView(R.id.deposit_user_deposit)

        /** Takes the typed stake once the typing pauses (while the input has focus). */
        var onTypingPause: (Double) -> Unit = {}
        private val commit = Runnable { if (stake.hasFocus()) typedStake()?.let { onTypingPause(it) } }

        val typing: TextWatcher = object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                stake.removeCallbacks(commit)
                if (stake.hasFocus()) stake.postDelayed(commit, TYPING_PAUSE_MS)
            }
        }

        /** The typed stake; an emptied field is a stake of 0, which the backend answers with its minimum. */
        fun typedStake(): Double? = stake.text?.toString()?.replace(',', '.')?.let { if (it.isBlank()) 0.0 else it.toDoubleOrNull() }
    }

    private companion object {
        const val TYPING_PAUSE_MS = 800L
    }
}
