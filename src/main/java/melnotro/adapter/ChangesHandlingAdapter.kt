package melnotro.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.jalvedor.model.ChangesHandlingType

/**
 * Spinner adapter over the odds-change handling types, each shown by its translation
 * ("sellticket.options." + the type's name in lower case). NONE is offered only with withNone.
 */
class ChangesHandlingAdapter(
    context: Context,
    private val translations: TranslationsRepository,
    withNone: Boolean,
) : ArrayAdapter<ChangesHandlingType>(
    context,
    android.R.layout.simple_spinner_item,
    ChangesHandlingType.values().filter { withNone || it != ChangesHandlingType.NONE },
) {
    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        label(super.getView(position, convertView, parent), position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        label(super.getDropDownView(position, convertView, parent), position)

    private fun label(view: View, position: Int): View {
        val type = getItem(position) ?: return view
        (view as? TextView)?.text = translations.translate("sellticket.options.${type.name.lowercase()}")
        return view
    }
}
