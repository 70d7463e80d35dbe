package melnotro.spinner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.ticket.data.TicketMode

/**
 * The ticket mode spinner's items: each mode shown by its translated "ticket.mode" name. In simple
 * mode SOLO is named SIMPLE, as the header's solo label is.
 */
class TicketModeAdapter(
    context: Context,
    private val translations: TranslationsRepository,
    private val simpleMode: Boolean,
) : ArrayAdapter<TicketMode>(context, android.R.layout.simple_spinner_item) {

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        label(super.getView(position, convertView, parent), position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        label(super.getDropDownView(position, convertView, parent), position)

    private fun label(view: View, position: Int): View {
        val mode = getItem(position) ?: return view
        val shown = if (simpleMode && mode == TicketMode.SOLO) TicketMode.SIMPLE else mode
        (view as? TextView)?.text = translations.formatWithSuffix("ticket.mode", shown.toString())
        return view
    }
}
