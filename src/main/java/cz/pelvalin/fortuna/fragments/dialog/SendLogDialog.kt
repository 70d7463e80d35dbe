package cz.pelvalin.fortuna.fragments.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import app.network.LogZipTask
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import fortuna.support.DeviceInfo
import org.koin.android.ext.android.inject
import java.io.File

/**
 * Asks before sending the app's log to the help desk; on confirm an e-mail to the help desk address
 * is handed to the user's mail app, with the app and device versions in its body and the zipped log files attached.
 */
class SendLogDialog : DialogFragment() {
    private val translations: TranslationsRepository by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        FtnAlertDialog.Builder(requireActivity(), R.style.BaseDialog)
            .setTitle(translations["about.send.log"])
            .setPositiveButton(translations["general.yes"]) { _, _ -> sendLog() }
            .setNegativeButton(translations["general.no"], null)
            .create()

    /** Zips the app's log files (LogZipTask) and hands them, as the e-mail's attachment, to the user's mail app. */
    private fun sendLog() {
        val context = requireContext().applicationContext
        object : LogZipTask(context) {
            override fun onPostExecute(result: Any?) {
                mail(context, result as? File)
            }
        }.execute()
    }

    private fun mail(context: Context, zip: File?) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "message/rfc822"
            putExtra(Intent.EXTRA_EMAIL, arrayOf(ConfigurationManager.configuration?.getHelpDeskEmail()))
            putExtra(Intent.EXTRA_SUBJECT, translations["about.send.log"])
            putExtra(
                Intent.EXTRA_TEXT,
                "App version: ${DeviceInfo.INSTANCE.appVersion} (${DeviceInfo.INSTANCE.buildNumber})\nOS version: ${DeviceInfo.INSTANCE.osVersion}\nDevice: ${DeviceInfo.INSTANCE.deviceModel}",
            )
            zip?.let {
                putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.packageName + ".logs", it))
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }
        context.startActivity(Intent.createChooser(intent, translations["about.send.log"]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        fun newInstance(): SendLogDialog = SendLogDialog()
    }
}
