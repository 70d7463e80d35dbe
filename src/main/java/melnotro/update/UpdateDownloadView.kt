/*
 * download enqueues the APK request, stores its id and an updating flag in persistentData,
 * registers a completion receiver and then shows the progress dialog. When the completion
 * broadcast for that id arrives, the dialog closes and either an error dialog appears or the
 * file's URI is saved and passed to UpdateManager.installApk. dialog and receiver each hold at
 * most one object: showing a dialog dismisses the previous one, and registering drops the earlier
 * receiver. The owner has to call release to unregister the receiver.
 */
package melnotro.update

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.update.UpdateManager

/**
 * Downloads an update APK with the system DownloadManager while a progress dialog shows, then hands
 * it to the installer (UpdateManager). [blocking]: the dialog cannot be dismissed (forced update).
 */
class UpdateDownloadView(
    private val activity: Activity,
    private val blocking: Boolean,
    private val translations: TranslationsRepository,
    private val persistentData: PersistentData,
) {
    private var dialog: AlertDialog? = null
    /**
     * Stays -1 until the first enqueue; the receiver compares each broadcast's id with it, so
     * completions of other downloads are ignored.
     */
    private var downloadId: Long = -1
    private var receiver: BroadcastReceiver? = null

    fun startDownload(url: String) = download(url)

    fun download(url: String) {
        val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(translations.translate("progress.download.title"))
            .setMimeType("application/vnd.android.package-archive")
            .setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, "update.apk")
        downloadId = manager.enqueue(request)
        // The stored id and the updating flag are what StoreUpdateManager.hasPendingUpdate and
        // other readers of persistentData see while the download runs.
        persistentData.setDownloadManagerIdentifier(downloadId)
        persistentData.setUpdating(true)
        register(manager)
        showProgress()
    }

    private fun register(manager: DownloadManager) {
        // release also dismisses the dialog, so showProgress has to run after register, as
        // download does.
        release()
        val r = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) return
                // Gives null when the download did not end with a file, which leads to the failure
                // dialog.
                val apk = manager.getUriForDownloadedFile(downloadId)
                dismiss()
                if (apk == null) {
                    showError(translations.translate("progress.download.failed"))
                } else {
                    persistentData.setUpdateApkUri(apk.toString())
                    UpdateManager.installApk(activity, apk, false)
                }
            }
        }
        // ACTION_DOWNLOAD_COMPLETE is sent by the system download service, so the receiver is
        // registered as exported to receive it.
        ContextCompat.registerReceiver(
            activity, r, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED
        )
        receiver = r
    }

    private fun showProgress() {
        dismiss()
        dialog = AlertDialog.Builder(activity)
            .setTitle(translations.translate("progress.download.title"))
            .setView(ProgressBar(activity).apply { isIndeterminate = true })
            .setCancelable(!blocking)
            .show()
    }

    fun showError(message: String) {
        dismiss()
        dialog = AlertDialog.Builder(activity)
            .setMessage(message)
            .setCancelable(!blocking)
            .setPositiveButton(android.R.string.ok) { d, _ -> d.dismiss() }
            .show()
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    /** Stops listening for the download; the owner calls it when it is destroyed. */
    fun release() {
        // runCatching swallows the error thrown when the receiver is no longer registered, so
        // calling release twice does not crash.
        receiver?.let { runCatching { activity.unregisterReceiver(it) } }
        receiver = null
        dismiss()
    }
}
