/*
 * Sends the user to the Vegas app, either by opening its Play Store page or by downloading its APK
 * through the system DownloadManager, depending on which value the remote configuration supplies,
 * and reports download progress as a state flow. startDownload enqueues the request, sets
 * Progress(-1) and launches a polling coroutine that writes Progress, Success, Error or Idle into
 * the shared downloadState. While the state is Progress, both startDownload and reset return at
 * once, so only one download is tracked at a time. The Play Store path never touches the state.
 */
package cz.pelvalin.fortuna.repository

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.store.PlayStoreHelper
import fortuna.core.config.data.Configuration
import melnotro.dispatchers.AppDispatchers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class VegasDownloadRepository(
    appDispatchers: AppDispatchers,
    private val configuration: Configuration,
    private val downloadManager: DownloadManager,
    private val context: Context,
    private val translations: TranslationsRepository
) {

    /**
     * Progress holds a percentage from 0 to 100, or -1 while the total size is unknown; Success
     * holds the COLUMN_LOCAL_URI string; Error holds the COLUMN_REASON code from DownloadManager.
     */
    sealed class DownloadState {
        object Idle : DownloadState()

        data class Progress(val progress: Int) : DownloadState()

        data class Success(val fileUri: String) : DownloadState()

        data class Error(val reason: Int) : DownloadState()
    }

    /**
     * SupervisorJob keeps a failing polling coroutine from cancelling the scope, so later
     * downloads can still launch in it.
     */
    private val coroutineScope = CoroutineScope(appDispatchers.default + SupervisorJob())
    private val downloadState = MutableStateFlow<DownloadState>(DownloadState.Idle)

    fun getDownloadState(): Flow<DownloadState> = downloadState

    // Polls the download every 200 ms until it has succeeded or failed.
    private suspend fun observeDownload(downloadId: Long) {
        // The id-filtered query is built once and reused for every poll.
        val query = DownloadManager.Query().setFilterById(downloadId)

        do {
            // A fresh cursor is opened on each pass and closed on every exit path before the loop
            // waits or stops.
            val cursor = downloadManager.query(query)
            // If the cursor has no row, the download was removed, so polling stops and the state
            // goes back to Idle.
            var status = -1

            if (cursor.moveToFirst()) {
                val bytesDownloaded =
                    cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                val bytesTotal =
                    cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))

                status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                // The 100L makes the multiplication Long, so large byte counts don't overflow Int.
                // For example, 3000 of 12000 bytes gives 3000 * 100 / 12000 = 25; a total of 0 or
                // less gives -1.
                downloadState.value = DownloadState.Progress(
                    if (bytesTotal > 0) {
                        (bytesDownloaded * 100L / bytesTotal).toInt()
                    } else {
                        -1
                    }
                )
            } else {
                downloadState.value = DownloadState.Idle
                cursor.close()
                break
            }

            // On a final status the Progress value written above is replaced in the same pass, so
            // collectors may briefly see the last percentage first.
            if (status == DownloadManager.STATUS_SUCCESSFUL ||
                status == DownloadManager.STATUS_FAILED
            ) {
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    val uriString =
                        cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                    downloadState.value = DownloadState.Success(uriString)
                } else {
                    val reason =
                        cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))
                    downloadState.value = DownloadState.Error(reason)
                }
                cursor.close()
                break
            }

            // Closing before the delay keeps no cursor open during the 200 ms wait.
            cursor.close()
            delay(200)
        } while (true)
    }

    fun reset() {
        // A running download cannot be cleared, so only Success, Error or Idle go back to Idle.
        if (downloadState.value is DownloadState.Progress) return
        downloadState.value = DownloadState.Idle
    }

    fun startDownload() {
        // A second call during a download is ignored.
        if (downloadState.value is DownloadState.Progress) return

        val playStorePackageName = configuration.vegas?.playStorePackageName
        val apkUrl = configuration.vegas?.apkUrl

        // When both values are configured, the Play Store package wins and no APK is downloaded.
        if (playStorePackageName != null) {
            // Play Store flow
            PlayStoreHelper.openAppPage(context, playStorePackageName)
            Analytics.logEvent("vegas_play_store_open")
        } else if (apkUrl != null) {
            // APK download flow
            val dmRequest = DownloadManager.Request(Uri.parse(apkUrl)).apply {
                setTitle(translations.translate("crosssell.vegas.download.title"))
                setDescription(translations.translate("crosssell.vegas.download.description"))
                // The APK always goes to the app's external Downloads directory under the fixed
                // name vegas.apk.
                setDestinationInExternalFilesDir(
                    context,
                    Environment.DIRECTORY_DOWNLOADS,
                    "vegas.apk"
                )
                setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                )
                allowScanningByMediaScanner()
            }

            val downloadId = downloadManager.enqueue(dmRequest)
            // The state is set before the poller starts, so an immediate repeat call is already
            // rejected by the Progress check.
            downloadState.value = DownloadState.Progress(-1)
            coroutineScope.launch {
                observeDownload(downloadId)
            }
            Analytics.logEvent("vegas_download_started")
        } else {
            // With neither value configured, a non-fatal exception is recorded and the state stays
            // as it was.
            FirebaseCrashlytics.getInstance().recordException(
                IllegalStateException("Vegas URI not available in remote configuration.")
            )
        }
    }
}
