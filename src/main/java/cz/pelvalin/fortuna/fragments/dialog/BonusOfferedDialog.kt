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
 * A bonus offered to the user after login: accepting or declining it goes to the hosting
 * activity (a ConsentListener), which activates or declines the benefit.
 */
class BonusOfferedDialog : DialogFragment() {

    private val translations: TranslationsRepository by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bonus = BundleCompat.getParcelable(requireArguments(), ARG_BONUS, Bonus::class.java)
        val listener = activity as? ConsentListener
        val benefitId = bonus?.id.orEmpty()
        return FtnAlertDialog.Builder(requireContext())
            .setTitle(bonus?.title ?: translations.translate("popup.bonus.offered.title"))
            .setMessage(listOfNotNull(bonus?.description, bonus?.condition).joinToString("\n\n"))
            .setPositiveButton(translations.translate("popup.bonus.offered.accept")) { _, _ ->
                listener?.onBenefitAccepted(benefitId)
            }
            .setNegativeButton(translations.translate("popup.bonus.offered.decline")) { _, _ ->
                listener?.onBenefitDeclined(benefitId)
            }
            .create()
    }

    companion object {
        private const val ARG_BONUS = "bonus"

        /** Null when there is no bonus id to accept or decline. */
        fun newInstance(bonus: Bonus): BonusOfferedDialog? {
            if (bonus.id == null) return null
            return BonusOfferedDialog().apply {
                arguments = Bundle().apply { putParcelable(ARG_BONUS, bonus) }
            }
        }
    }
}
