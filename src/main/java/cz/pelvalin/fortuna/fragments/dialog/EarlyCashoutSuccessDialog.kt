/*
 * A DialogFragment that inflates a fixed layout, fills its title and button from translations and
 * its body from the "takingAmount" argument, and answers through the target-fragment mechanism.
 * Build it only with newInstance, which sets both the argument and the target with its request
 * code. Every way of closing leads to dismissWithResult once: the button calls it directly, while
 * back and outside touches reach it through onCancel.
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
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import org.koin.android.ext.android.inject

/**
 * Tells the user the ticket was cashed out early, with the amount paid ("12,50 EUR"). Closing it,
 * by the button, back or an outside touch, reports RESULT_CANCELED to the target fragment, which
 * then reloads the ticket.
 */
class EarlyCashoutSuccessDialog : DialogFragment() {
    companion object Factory {
        fun newInstance(
            target: Fragment,
            requestCode: Int,
            takingAmount: String,
        ): EarlyCashoutSuccessDialog = EarlyCashoutSuccessDialog().apply {
            arguments = bundleOf("takingAmount" to takingAmount)
            // The request code set here is the one dismissWithResult hands back, so the target can
            // tell this result from its other requests.
            setTargetFragment(target, requestCode)
        }
    }

    private val translations: TranslationsRepository by inject()

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismissWithResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it sits in
        // onCreate and not in onCreateView.
        setStyle(STYLE_NORMAL, R.style.BaseDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_earlycashout_info, container, false)
        contentView.findViewById<TextView>(R.id.dialog_title).text =
            translations.translate("ticket.detail.earlycashout.paying.success.title")
        // The amount is shown exactly as passed in, with no formatting here.
        contentView.findViewById<TextView>(R.id.dialog_text).text = arguments?.getString("takingAmount")
        contentView.findViewById<Button>(R.id.cancel_button).apply {
            text = translations.translate("ticket.detail.earlycashout.paying.success.confirm")
            setOnClickListener {
                // dismiss() does not go through onCancel, so the result is reported here by hand;
                // otherwise a button close would report nothing.
                dismissWithResult()
                dismiss()
            }
        }
        return contentView
    }

    /**
     * No result data is sent, and with no target fragment set nothing happens.
     */
    private fun dismissWithResult() =
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
}
