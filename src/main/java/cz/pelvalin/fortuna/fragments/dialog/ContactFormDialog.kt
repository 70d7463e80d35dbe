/*
 * Shows a modal alert with a title and body text taken from the fragment arguments, plus one close
 * button whose label comes from the translations repository. newInstance stores both strings in
 * the arguments bundle. onCreateDialog reads them back when the framework builds the dialog, and
 * places the shared base layout in an FtnAlertDialog.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import androidx.core.os.bundleOf
import org.koin.android.ext.android.get
import kotlin.LazyThreadSafetyMode

class ContactFormDialog : DialogFragment() {
    companion object Factory {
        /**
         * The strings go into the arguments bundle so they are still there when the framework
         * recreates the fragment from saved state.
         */
        fun newInstance(title: String, text: String) = ContactFormDialog().apply {
            arguments = bundleOf(
                "title" to title,
                "text" to text
            )
        }
    }

    /**
     * Koin resolves the repository on the first read of translations, and later reads reuse that
     * same instance.
     */
    private val translationsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<TranslationsRepository>()
    }
    val translations get() = translationsLazy.value

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_base, null)

        val builder = FtnAlertDialog.Builder(context!!, R.style.BaseDialog)

        val textView: TextView = contentView.findViewById(R.id.dialog_text)
        // requireArguments throws if the fragment has no arguments, so the dialog must be built
        // through newInstance. A missing key only leaves the text empty.
        textView.text = requireArguments().getString("text")

        val titleView: TextView = contentView.findViewById(R.id.dialog_title)
        titleView.text = requireArguments().getString("title")

        builder.setView(contentView)
            .setPositiveButton(translations.translate("contactform.dialog.close"), null)

        return builder.create()
    }
}
