/*
 * Binds the three live-ticket controls onto a reused holder from the four fields, which the
 * generated model sets before bind. For each control, bind first drops the old listener, then sets
 * visibility, text, state and enabled, and only then attaches the new listener, so values set
 * during bind never reach the callbacks. unbind removes the three listeners so a recycled view
 * keeps none.
 */
package melnotro.ticket

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.widgets.ListenableSpinner
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.ticket.data.Ticket

/**
 * The controls under a live ticket: paying with loyalty points (shown to a logged-in user who has points, changes go
 * to onCheck), how odds changes are handled while the bet is sent (the choice goes to onRefresh) and the
 * championship switch (shown when visible, changes go to onToggle). enabled enables them all.
 */
abstract class BaseTicketControlsModel(
    private val translations: TranslationsRepository,
    private val onCheck: (Boolean) -> Unit,
    private val spinnerEventsListener: ListenableSpinner.OnSpinnerEventsListener,
    private val onRefresh: (ChangesHandlingType) -> Unit,
    private val onToggle: (Boolean) -> Unit,
    private val enabled: Boolean,
    private val visible: Boolean,
) : EpoxyModelWithHolder<BaseTicketControlsModel.ControlsHolder>() {

    // The generated model's chained setLogged/setTicket/... hand over through these setters.
    @get:JvmName("isLogged")
    @set:JvmName("updateLogged")
    var logged: Boolean = false

    /**
     * Null until set; pay-with-points and the championship switch then show unchecked.
     */
    @set:JvmName("updateTicket")
    var ticket: Ticket? = null

    @set:JvmName("updatePoints")
    var points: Int = 0

    @set:JvmName("updateChangesHandlingType")
    var changesHandlingType: ChangesHandlingType? = null

    /**
     * Clearing the listener first keeps the isChecked write below from calling onCheck with the
     * model's own value.
     */
    override fun bind(holder: ControlsHolder) {
        holder.payWithPoints.setOnCheckedChangeListener(null)
        // The toggle shows only when both hold: for example, logged in with 0 points hides it.
        holder.payWithPoints.visibility = if (logged && points > 0) View.VISIBLE else View.GONE
        holder.payWithPoints.text = "${translations.getString("ticket.points")}: $points"
        // Checked when the ticket already pays some points; a null ticket or null pointsPayValue
        // counts as 0, so it is unchecked.
        holder.payWithPoints.isChecked = (ticket?.pointsPayValue ?: 0) > 0
        holder.payWithPoints.isEnabled = enabled
        holder.payWithPoints.setOnCheckedChangeListener { _, checked -> onCheck(checked) }

        // The enum's declaration order fixes the spinner positions, and position indexes back into
        // this same array. Labels come from lowercased names, so NONE looks up
        // "ticket.changes.none".
        val types = ChangesHandlingType.values()
        holder.changesHandling.onItemSelectedListener = null
        holder.changesHandling.adapter = ArrayAdapter(
            holder.view.context,
            android.R.layout.simple_spinner_dropdown_item,
            types.map { translations.getString("ticket.changes.${it.name.lowercase()}") },
        )
        // A null changesHandlingType selects NONE. false skips the selection animation.
        holder.changesHandling.setSelection(types.indexOf(changesHandlingType ?: ChangesHandlingType.NONE), false)
        holder.changesHandling.isEnabled = enabled
        holder.changesHandling.setSpinnerEventsListener(spinnerEventsListener)
        holder.changesHandling.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Only a choice that differs from the bound type, with null taken as NONE, goes to
                // onRefresh. A selection event for the already-bound position does nothing.
                if (types[position] != (changesHandlingType ?: ChangesHandlingType.NONE)) onRefresh(types[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }

        holder.championship.setOnCheckedChangeListener(null)
        holder.championship.visibility = if (visible) View.VISIBLE else View.GONE
        holder.championship.text = translations.getString("ticket.championship")
        // Checked only when the ticket exists and its flag is true.
        holder.championship.isChecked = ticket?.isChampionshipActive == true
        holder.championship.isEnabled = enabled
        holder.championship.setOnCheckedChangeListener { _, checked -> onToggle(checked) }
    }

    override fun unbind(holder: ControlsHolder) {
        holder.payWithPoints.setOnCheckedChangeListener(null)
        holder.changesHandling.onItemSelectedListener = null
        holder.championship.setOnCheckedChangeListener(null)
    }

    class ControlsHolder : KotlinHolder() {
        val payWithPoints: CompoundButton by bindView(R.id.controls_pay_with_points)
        val changesHandling: ListenableSpinner by bindView(R.id.controls_changes_handling)
        val championship: CompoundButton by bindView(R.id.controls_championship)
    }
}
