package cz.pelvalin.fortuna.view

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.dispatch.StringRepository
import com.google.android.material.snackbar.Snackbar
import cz.pelvalin.fortuna.viewmodel.SnackbarViewModel
import fortuna.core.webmessage.model.WebMessage

/**
 * Shows the navigation shell's web messages as snackbars over [container] (the bottom content), one
 * at a time: each stays until the user closes it, and the next one follows.
 */
class SnackBarsView(
    activity: AppCompatActivity,
    private val container: View,
    private val viewModel: SnackbarViewModel,
    private val translations: StringRepository,
) {
    private var current: Pair<WebMessage.Id, Snackbar>? = null

    init {
        viewModel.messages.observe(activity) { messages -> show(messages.firstOrNull()) }
    }

    private fun show(message: WebMessage?) {
        if (current?.first == message?.id) return
        current?.second?.dismiss()
        current = message?.let {
            val snackbar = Snackbar.make(container, it.text, Snackbar.LENGTH_INDEFINITE)
                .setAction(translations.translate("snackbar.close")) { _ -> viewModel.closeMessage(it.id) }
            snackbar.show()
            it.id to snackbar
        }
    }
}
