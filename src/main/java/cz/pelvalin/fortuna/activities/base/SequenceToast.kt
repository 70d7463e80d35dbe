/*
 * Shows the text as a toast anchored to the new-design FAB or to the ticket FAB. Null or blank
 * text shows nothing.
 */
package cz.pelvalin.fortuna.activities.base

import android.view.View
import cz.pelvalin.fortuna.widgets.FtnToast

internal fun NavigationActivity.showSequenceToast(sequence: CharSequence?) {
    val anchor = if (persistentData.isNewDesign()) binding.fab else binding.ticketFab.root

    if (!sequence.isNullOrBlank()) {
        FtnToast.create(
            context = anchor.context,
            text = sequence
        ).show(anchor = anchor)
    }
}
