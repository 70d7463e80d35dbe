package cz.pelvalin.fortuna.fragments.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import fortuna.support.DeviceInfo
import org.koin.android.ext.android.inject

/**
 * Asks before sending the app's log to the help desk; on confirm an e-mail to the help desk address
 * is handed to the user's mail app, with the app and device versions in its body.
 */
class SendLogDialog : DialogFragment() {
    private val translations: TranslationsRepository by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        FtnAlertDialog.Builder(requireActivity(), R.style.BaseDialog)
            .setTitle(translations["about.send.log"])
            .setPositiveButton(translations["general.yes"]) { _, _ -> sendLog() }
            .setNegativeButton(translations["general.no"], null)
            .create()

    private fun sendLog() {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "message/rfc822"
            putExtra(Intent.EXTRA_EMAIL, arrayOf(ConfigurationManager.configuration?.getHelpDeskEmail()))
            putExtra(Intent.EXTRA_SUBJECT, translations["about.send.log"])
            putExtra(
                Intent.EXTRA_TEXT,
                "App version: ${DeviceInfo.INSTANCE.appVersion} (${DeviceInfo.INSTANCE.buildNumber})\nOS version: ${DeviceInfo.INSTANCE.osVersion}\nDevice: ${DeviceInfo.INSTANCE.deviceModel}",
            )
        }
        startActivity(Intent.createChooser(intent, translations["about.send.log"]))
    }

    companion object {
        fun newInstance(): SendLogDialog = SendLogDialog()
    }
}
