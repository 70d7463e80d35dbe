/*
 * Builds the bonus-activated pop-up from its arguments each time onCreateDialog runs. Button
 * presses are reported to the hosting activity only when that activity is a ConsentListener;
 * otherwise they just close the dialog.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import cz.pelvalin.fortuna.model.bonus.Bonus
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import melnotro.consent.ConsentListener
import org.koin.android.ext.android.inject

/**
 * Tells the user a bonus is active. A logged-in user can open the bonuses page from it (the
 * activity does so when the login flow did not handle the pop-up); closing it shows the next
 * pop-up.
 */
class BonusActivatedDialog : DialogFragment() {

    private val translations: TranslationsRepository by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // BundleCompat reads the parcelable across API levels; a missing bonus gives null, and the
        // title falls back to a translated key.
        val bonus = BundleCompat.getParcelable(args, ARG_BONUS, Bonus::class.java)
        // An activity that is not a ConsentListener gives null, and the buttons then report
        // nothing.
        val listener = activity as? ConsentListener
        // The key is chosen from the after-registration flag.
        val titleKey = if (args.getBoolean(ARG_AFTER_REGISTRATION)) "popup.bonus.activated.registration.title" else "popup.bonus.activated.title"
        // The bonus's own title wins over the translated one. Description and condition are
        // separated by a blank line, a null one is left out, and both null give an empty message.
        val builder = FtnAlertDialog.Builder(requireContext())
            .setTitle(bonus?.title ?: translations.translate(titleKey))
            .setMessage(listOfNotNull(bonus?.description, bonus?.condition).joinToString("\n\n"))
            .setNegativeButton(translations.translate("popup.bonus.activated.close")) { _, _ ->
                listener?.onPopupDismissed()
            }
        // The detail button exists only for a logged-in user; it reports through
        // onLoginFinished(false) rather than onPopupDismissed.
        if (args.getBoolean(ARG_LOGGED_IN)) {
            builder.setPositiveButton(translations.translate("popup.bonus.activated.detail")) { _, _ ->
                listener?.onLoginFinished(false)
            }
        }
        return builder.create()
    }

    companion object {
        private const val ARG_BONUS = "bonus"
        private const val ARG_AFTER_REGISTRATION = "afterRegistration"
        private const val ARG_LOGGED_IN = "loggedIn"

        fun newInstance(bonus: Bonus, isAfterRegistration: Boolean, isLoggedIn: Boolean): BonusActivatedDialog? =
            BonusActivatedDialog().apply {
                arguments = Bundle().apply {
                    // The three values are written under the keys that onCreateDialog reads back.
                    putParcelable(ARG_BONUS, bonus)
                    putBoolean(ARG_AFTER_REGISTRATION, isAfterRegistration)
                    putBoolean(ARG_LOGGED_IN, isLoggedIn)
                }
            }
    }
}
