/*
 * Turns a Jalvedor error result into feedback on the navigation activity. Only the
 * inactive-import-ticket result shows a toast, with white text on the error background at the
 * toast anchor. Every other result is ignored.
 */
package cz.pelvalin.fortuna.activities.base

import androidx.core.content.ContextCompat
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.widgets.FtnToast
import fortuna.core.jalvedor.domain.JalvedorRepository

internal fun NavigationActivity.showJalvedorError(result: JalvedorRepository.JalvedorErrorResult) {
    when (result) {
        JalvedorRepository.JalvedorErrorResult.IMPORT_TICKET_NOT_ACTIVE -> {
            FtnToast.create(
                context = this,
                text = translations.translate("betsys.invoker.errorcode", 73),
                colors = ContextCompat.getColor(this, R.color.white) to ContextCompat.getColor(this, R.color.toastErrorBg)
            ).show(anchor = binding.toastAnchor)
        }
        else -> { /* do nothing */
        }
    }
}
