/*
 * Shows a cross-sell dialog whose confirm button hands the Intent given to newInstance to the host
 * activity. The message, checkbox and button texts come from TranslationsRepository. The host
 * receives callbacks only if it implements VegasListener; otherwise toggles and confirms have no
 * effect. The view binding is created in onCreateDialog and released in onDestroyView.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import melnotro.binding.VegasCrossSellBinding
import org.koin.android.ext.android.inject

class VegasCrossSellDialog : DialogFragment() {
    private val translations by inject<TranslationsRepository>()
    private var _binding: VegasCrossSellBinding? = null
    /**
     * Valid only between onCreateDialog and onDestroyView. Reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: VegasCrossSellBinding
        get() = _binding!!

    interface VegasListener {
        fun onVegasStart(vegasStartIntent: Intent)

        fun onDoNotShowChanged(doNotShow: Boolean)
    }

    companion object {
        fun newInstance(vegasStartIntent: Intent) = VegasCrossSellDialog().apply {
            arguments = bundleOf("vegas_intent" to vegasStartIntent)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The view is inflated without a parent because the dialog builder hosts it through
        // setView.
        _binding = VegasCrossSellBinding.inflate(layoutInflater, null, false)

        val dialogBuilder = FtnAlertDialog.Builder(requireActivity(), R.style.BaseDialog)
            .apply {
                setTitle(translations.translate("crosssell.vegas.dialog.title"))
                binding.messageText.text = translations.translate("crosssell.vegas.dialog.message")
                binding.doNotShowCheckBox.let {
                    it.text = translations.translate("crosssell.vegas.dialog.donotshow")
                    // Every toggle is reported to the activity immediately, not when the dialog
                    // closes.
                    it.setOnCheckedChangeListener { _, isChecked ->
                        (activity as? VegasListener)?.onDoNotShowChanged(isChecked)
                    }
                }

                setView(binding.root)
                // The intent is read from the arguments at click time. If it is missing, nothing
                // is sent.
                setPositiveButton(translations.translate("crosssell.vegas.dialog.confirm")) { _, _ ->
                    requireArguments().getParcelable<Intent>("vegas_intent")?.let {
                        (activity as? VegasListener)?.onVegasStart(it)
                    }
                }
                // The cancel button has no callback, so the host is not told about a cancel.
                setNegativeButton(translations.translate("crosssell.vegas.dialog.cancel")) { _, _ -> }
            }

        return dialogBuilder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // This drops the binding so the dialog's view tree is no longer referenced after the view
        // is destroyed.
        _binding = null
    }
}
