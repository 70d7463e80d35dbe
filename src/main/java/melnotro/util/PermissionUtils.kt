package melnotro.util

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Runtime permission checks of the web view's file chooser and camera. */
object PermissionUtils {
    /** The permissions of [permissions] not granted yet; all of them without a context. */
    fun missingPermissions(context: Context?, vararg permissions: String): Array<String> =
        permissions.filter {
            context == null || ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }.toTypedArray()

    /** Whether every requested permission was granted (an empty answer means the request was cancelled). */
    fun allGranted(permissions: Array<String>, grantResults: IntArray): Boolean =
        permissions.isNotEmpty() && grantResults.size == permissions.size &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }
}
