/*
 * Suspend callback that shows a text as an error-coloured toast, with white text on the
 * toastErrorBg colour.
 */
package cz.pelvalin.fortuna.fragments.ticket

import androidx.core.content.ContextCompat
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.widgets.FtnToast

internal class TicketToastShower(
    private val fragment: TicketFragment,
) : suspend (String?) -> Unit {
    override suspend fun invoke(text: String?) {
        // Null or empty text shows nothing; requireActivity() and requireContext() throw if the
        // fragment is detached.
        if (!text.isNullOrEmpty()) {
            val activity = fragment.requireActivity()
            FtnToast.create(
                fragment.requireContext(),
                text,
                Pair(
                    ContextCompat.getColor(activity, R.color.white),
                    ContextCompat.getColor(activity, R.color.toastErrorBg)
                ),
            ).show()
        }
    }
}
