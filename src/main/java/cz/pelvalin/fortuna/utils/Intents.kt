package cz.pelvalin.fortuna.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * Starts [intent]; false when there is none or no activity takes it. Outside an activity it starts in a
 * task of its own.
 */
fun Context.startIntent(intent: Intent?): Boolean {
    if (intent == null) return false
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return try {
        startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}

/** Starts [intent] for a result under [requestCode]; false when no activity takes it. */
@Suppress("DEPRECATION")
fun Activity.startIntentForResult(intent: Intent, requestCode: Int): Boolean =
    try {
        startActivityForResult(intent, requestCode)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }

/** Opens [url] in the app that views it (a browser for a web page). */
fun Context.startUrl(url: String): Boolean = startIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

/** Opens [url] from a fragment; nothing happens when it is detached or the url is missing. */
fun Fragment.openUrl(url: String?): Boolean = url != null && context?.startUrl(url) == true

fun Fragment.openUrl(uri: Uri): Boolean = context?.startIntent(Intent(Intent.ACTION_VIEW, uri)) == true

/** Starts [intent] from a fragment without failing when no activity takes it. */
fun Fragment.startActivitySafely(intent: Intent): Boolean = context?.startIntent(intent) == true

/** Starts the screen of [intent] on top of this one. */
fun Activity.launchActivity(intent: Intent) {
    startIntent(intent)
}
