/*
 * Supplies a debounced dialog click handler that dismisses the dialog it belongs to.
 */
package cz.pelvalin.fortuna.fragments

import android.content.DialogInterface
import melnotro.click.DebouncedDialogClickListener

class DismissClickListener : DebouncedDialogClickListener() {

    override fun onSingleClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
