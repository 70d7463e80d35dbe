/*
 * Builds the pop-up that reports accepting an offered bonus. Its texts and buttons come from three
 * flags in the arguments, and button presses are reported to the hosting activity when that
 * activity is a ConsentListener.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import melnotro.consent.ConsentListener
import org.koin.android.ext.android.inject

/**
 * The result of accepting an offered bonus: activated, or failed. Closing it shows the next
 * pop-up.
 */
class BonusConfirmDialog : DialogFragment() {

    private val translations: TranslationsRepository by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // An activity that is not a ConsentListener gives null, and the buttons then report
        // nothing.
        val listener = activity as? ConsentListener
        val result = if (args.getBoolean(ARG_SUCCESS)) "success" else "fail"
        // The keys are built from the two flags: after registration with a failure gives
        // "popup.bonus.registration.fail.title" and ".text", while a plain success gives
        // "popup.bonus.success.title".
        val prefix = if (args.getBoolean(ARG_AFTER_REGISTRATION)) "popup.bonus.registration.$result" else "popup.bonus.$result"
        val builder = FtnAlertDialog.Builder(requireContext())
            .setTitle(translations.translate("$prefix.title"))
            .setMessage(translations.translate("$prefix.text"))
            .setNegativeButton(translations.translate("popup.bonus.close")) { _, _ ->
                listener?.onPopupDismissed()
            }
        // The detail button appears only when the bonus was activated and there is a bonus to
        // show; a failure leaves only the close button.
        if (args.getBoolean(ARG_SUCCESS) && args.getBoolean(ARG_HAS_BONUS)) {
            builder.setPositiveButton(translations.translate("popup.bonus.detail")) { _, _ ->
                listener?.onLoginFinished(false)
            }
        }
        return builder.create()
    }

    companion object {
        private const val ARG_AFTER_REGISTRATION = "afterRegistration"
        private const val ARG_HAS_BONUS = "hasBonus"
        private const val ARG_SUCCESS = "success"

        /**
         * The flags are written under the keys that onCreateDialog reads back.
         */
        fun newInstance(isAfterRegistration: Boolean, hasBonus: Boolean, isSuccess: Boolean): BonusConfirmDialog? =
            BonusConfirmDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_AFTER_REGISTRATION, isAfterRegistration)
                    putBoolean(ARG_HAS_BONUS, hasBonus)
                    putBoolean(ARG_SUCCESS, isSuccess)
                }
            }
    }
}
