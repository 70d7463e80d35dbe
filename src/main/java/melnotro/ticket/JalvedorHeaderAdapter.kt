/*
 * Builds the ticket header as an Epoxy model: a clear button, either a mode spinner or a fixed
 * mode label, and optional retail/online source toggles. Each bind rebuilds the spinner adapter
 * from selectedModes, restores ticketMode as the selection, and only then attaches the selection
 * listener. ignoreSpinnerSelection is reset on every bind, so the first selection event after
 * rebinding is swallowed and only later choices reach onSelected. Source toggles report clicks
 * through onJalvedorTypeChanged, while their checked state is taken from ticketSource.
 */
package melnotro.ticket

import android.view.View
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.TextView
import android.widget.ToggleButton

import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.widgets.ListenableSpinner

import fortuna.core.ticket.data.TicketMode
import fortuna.core.ticket.data.TicketSource

import melnotro.click.ArrayAdapterKt
import com.airbnb.epoxy.EpoxyModelWithHolder
import melnotro.spinner.TicketModeAdapter

abstract class JalvedorHeaderAdapter(
    private val onClearClicked: () -> Unit,
    private val onSelected: (TicketMode) -> Unit,
    private val onSpinnerEventsListener: ListenableSpinner.OnSpinnerEventsListener,
    private val translations: TranslationsRepository,
    private val simpleMode: Boolean,
    private val onJalvedorTypeChanged: (source: TicketSource) -> Unit
) :
    EpoxyModelWithHolder<JalvedorHeaderAdapter.HeaderHolder>() {

    // The generated model's chained setTicketMode/setTicketSource hand over through these setters.
    @set:JvmName("updateTicketMode")
    var ticketMode: TicketMode? = null

    @set:JvmName("updateTicketSource")
    var ticketSource: TicketSource? = null
    @get:JvmName("isSourceVisible")
    var sourceVisible = false

    var selectedModes: List<TicketMode>? = null

    // Skips the first selection callback fired after the spinner is rebound
    private var ignoreSpinnerSelection = true

    open fun bindHolder(holder: HeaderHolder) {
        // Reset the skip flag and detach the old listener before anything changes the spinner, so
        // the adapter swap and setSelection below do not report a choice.
        ignoreSpinnerSelection = true
        holder.modeSpinner.onItemSelectedListener = null
        // The fixed label shows SIMPLE in simple mode and SOLO otherwise, whatever the selected
        // modes are.
        holder.soloType.text =
            translations.formatWithSuffix(
                "ticket.mode",
                (if (simpleMode) TicketMode.SIMPLE else TicketMode.SOLO).toString(),
            )
        val adapter = TicketModeAdapter(holder.modeSpinner.context, translations, simpleMode)
        holder.modeSpinner.adapter = adapter
        holder.clearButton.setOnClickListener {
            onClearClicked()
        }

        holder.btnTicketSourceRetail.visibility = if (sourceVisible) View.VISIBLE else View.GONE
        holder.btnTicketSourceOnline.visibility = if (sourceVisible) View.VISIBLE else View.GONE

        holder.btnTicketSourceRetail.apply {
            textOn = translations.getString("ticket.source.retail")
            textOff = translations.getString("ticket.source.retail")
            setOnClickListener {
                onJalvedorTypeChanged.invoke(TicketSource.RETAIL)
                // The click first reports RETAIL, then forces the checked state back to what the
                // bound ticketSource says, so the toggle shows the model's source rather than its
                // own flip until a rebind brings the new source.
                setChecked(ticketSource == TicketSource.RETAIL)
            }
        }
        holder.btnTicketSourceOnline.apply {
            textOn = translations.getString("ticket.source.online")
            textOff = translations.getString("ticket.source.online")
            setOnClickListener {
                onJalvedorTypeChanged.invoke(TicketSource.ONLINE)
                setChecked(ticketSource == TicketSource.ONLINE)
            }
        }

        // The last selectable mode picks the widget. For [SIMPLE, SOLO] the last is SOLO, so the
        // label shows and the spinner hides; any other last mode shows the spinner; a null or
        // empty list falls back to the label.
        if (!selectedModes.isNullOrEmpty()) {
            if (selectedModes?.last() != TicketMode.SOLO) {
                holder.soloType.visibility = View.GONE
                holder.modeSpinner.visibility = View.VISIBLE
            } else {
                holder.soloType.visibility = View.VISIBLE
                holder.modeSpinner.visibility = View.GONE
            }
        } else {
            holder.soloType.visibility = View.VISIBLE
            holder.modeSpinner.visibility = View.GONE
        }

        // Checked states are pushed only when the toggles are shown and a source is known;
        // otherwise the toggles keep whatever state they had.
        if (sourceVisible && ticketSource != null) {
            holder.btnTicketSourceRetail.setChecked(ticketSource == TicketSource.RETAIL)
            holder.btnTicketSourceOnline.setChecked(ticketSource == TicketSource.ONLINE)
        }

        ArrayAdapterKt.replaceItems(adapter, selectedModes ?: emptyList<TicketMode>())

        ticketMode?.let {
            // A mode missing from selectedModes, or a null list, gives -1 and leaves the spinner's
            // selection untouched.
            val stateIndex = selectedModes?.indexOf(it) ?: -1

            if (stateIndex >= 0) {
                val listener = holder.modeSpinner.onItemSelectedListener
                holder.modeSpinner.onItemSelectedListener = null
                holder.modeSpinner.setSelection(stateIndex)
                holder.modeSpinner.onItemSelectedListener = listener
            }
        }

        holder.modeSpinner.setSpinnerEventsListener(onSpinnerEventsListener)
        holder.modeSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View,
                    position: Int,
                    id: Long,
                ) {
                    // The first callback after bind is consumed, whichever position it carries.
                    if (ignoreSpinnerSelection) {
                        ignoreSpinnerSelection = false
                        return
                    }

                    (adapter.getItem(position) as TicketMode?)?.let(onSelected)
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }
    }

    override fun bind(holder: HeaderHolder) {
        bindHolder(holder)
    }

    inner class HeaderHolder : KotlinHolder() {
        val modeSpinner: ListenableSpinner by bindView(R.id.ticket_type_spinner)
        val soloType: TextView by bindView(R.id.ticket_type_solo)
        val clearButton: ImageButton by bindView(R.id.clear_ticket_button)
        val btnTicketSourceRetail: ToggleButton by bindView(R.id.btnTicketSourceRetail)
        val btnTicketSourceOnline: ToggleButton by bindView(R.id.btnTicketSourceOnline)
    }
}
