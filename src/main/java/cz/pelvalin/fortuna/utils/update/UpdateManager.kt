package cz.pelvalin.fortuna.utils.update

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Hands an already downloaded APK (a content uri) to the system package installer.
 */
object UpdateManager {

    private const val APK_MIME_TYPE = "application/vnd.android.package-archive"

    /** Opens the installer for [apkUri]; [newTask] starts it in a task of its own. */
    fun installApk(context: Context, apkUri: Uri, newTask: Boolean) {
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(apkUri, APK_MIME_TYPE)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** The pending update saved by a finished download is installed the same way. */
    fun installUpdate(context: Context, apkUri: Uri, newTask: Boolean) = installApk(context, apkUri, newTask)
}
