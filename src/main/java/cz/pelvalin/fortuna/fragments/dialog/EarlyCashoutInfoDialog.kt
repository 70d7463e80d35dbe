/*
 * Shows an early cashout message with an optional title, optional text and a single cancel button.
 * Leaving it reports RESULT_CANCELED to a target fragment. The factory stores the title and text
 * in the arguments and registers the target with its request code. onCreateView fills the views
 * and hides any whose argument is null, and onResume reapplies the button label when configuration
 * is present. Both the button and a back or outside cancel go through dismissWithResult.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.repository.TranslationsRepository
import androidx.core.os.bundleOf
import org.koin.android.ext.android.get
import kotlin.LazyThreadSafetyMode

class EarlyCashoutInfoDialog : DialogFragment() {
    companion object Factory {
        fun newInstance(
            target: Fragment,
            requestCode: Int,
            title: String,
            text: String?,
        ): EarlyCashoutInfoDialog = EarlyCashoutInfoDialog().apply {
            arguments = bundleOf(
                "title" to title,
                "text" to text,
            )
            // dismissWithResult sends the result back with this request code.
            setTargetFragment(target, requestCode)
        }
    }

    private val translationsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<TranslationsRepository>()
    }
    val translations get() = translationsLazy.value

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // onCancel is not called for dismiss(), so the button path and this path each report only
        // once.
        dismissWithResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_earlycashout_info, container, false)

        val titleView: TextView = contentView.findViewById(R.id.dialog_title)
        val text: String? = arguments?.getString("title")
        titleView.text = text
        // The title is non-null in the factory, but getString still returns null if the arguments
        // are missing, and then the view is hidden.
        titleView.visibility = if (text != null) View.VISIBLE else View.GONE

        val textView: TextView = contentView.findViewById(R.id.dialog_text)
        val message: String? = arguments?.getString("text")
        textView.text = message
        // For example, newInstance(target, 7, "Error", null) shows only the title and the button.
        textView.visibility = if (message != null) View.VISIBLE else View.GONE

        val cancelButton: Button = contentView.findViewById(R.id.cancel_button)
        // The label is always set here, and onResume sets it again only when configuration is
        // present.
        cancelButton.text = translations.translate("ticket.detail.earlycashout.paying.error.cancel")

        cancelButton.setOnClickListener {
            // The result is sent before dismiss() is called.
            dismissWithResult()
            dismiss()
        }

        return contentView
    }

    override fun onResume() {
        super.onResume()
        val contentView = view
        // view is the layout returned by onCreateView, so the null check only skips the relabel
        // when no view was created.
        if (ConfigurationManager.isConfiguration() && contentView != null) {
            val cancelButton: Button = contentView.findViewById(R.id.cancel_button)
            cancelButton.text = translations.translate("ticket.detail.earlycashout.paying.error.cancel")
        }
    }

    /**
     * Sends no Intent, only the cancel code. With no target fragment, nothing happens.
     */
    fun dismissWithResult() =
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
}
