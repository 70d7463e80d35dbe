/*
 * Lists a system ticket's combinations in a dialog. newInstance packs the combinations, the
 * no-stake flag and the currency into the arguments, and onCreateDialog rebuilds the text from
 * them each time. A recreated dialog therefore shows the same content.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.ticket.data.Combination
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import org.koin.android.ext.android.inject

/**
 * The bet info of a system ticket: one line per combination with its stake, odds and possible win
 * in the ticket's currency. Without a stake only the combinations and their odds are listed.
 */
class BetInfoDialog : DialogFragment() {
    private val translations: TranslationsRepository by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        @Suppress("DEPRECATION")
        val combinations = args.getParcelableArrayList<Combination>(ARG_COMBINATIONS).orEmpty()
        val noStake = args.getBoolean(ARG_NO_STAKE)
        val currency = args.getString(ARG_CURRENCY).orEmpty()
        // Missing names become empty and missing numbers become 0.0; doubles are printed as Kotlin
        // renders them, without number formatting. Name "2/3", stake 10.0, rate 3.5, prize 35.0
        // and currency "CZK" give "2/3: 10.0 CZK × 3.5 = 35.0 CZK", or "2/3: 3.5" without a stake.
        // The prize is read from the combination, not computed.
        val lines = combinations.joinToString("\n") { combination ->
            val name = combination.name.orEmpty()
            val rate = combination.rate ?: 0.0
            if (noStake) {
                "$name: $rate"
            } else {
                "$name: ${combination.betValue ?: 0.0} $currency × $rate = ${combination.prize ?: 0.0} $currency"
            }
        }
        // One OK button without a listener, so it only closes the dialog.
        return FtnAlertDialog.Builder(requireContext(), R.style.BaseDialog)
            .setTitle(translations.getString("ticket.betinfo.title"))
            .setMessage(lines)
            .setPositiveButton(translations.getString("login.dialog.ok"), null)
            .create()
    }

    companion object {
        private const val ARG_COMBINATIONS = "combinations"
        private const val ARG_NO_STAKE = "noStake"
        private const val ARG_CURRENCY = "currency"

        fun newInstance(combinations: ArrayList<Combination>, noStake: Boolean, currency: String): BetInfoDialog =
            BetInfoDialog().apply {
                arguments = bundleOf(
                    ARG_COMBINATIONS to combinations,
                    ARG_NO_STAKE to noStake,
                    ARG_CURRENCY to currency,
                )
            }
    }
}
