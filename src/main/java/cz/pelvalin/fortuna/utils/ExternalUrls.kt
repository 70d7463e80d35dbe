package cz.pelvalin.fortuna.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * Opens [url] in whichever app handles it (browser, store). Returns whether one did.
 * [newTask] starts it in a task of its own.
 */
fun Context.openExternalUrl(url: String, newTask: Boolean = false): Boolean {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return try {
        startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}

/** Opens [url] externally, or runs [orElse] when no app takes it. */
fun Context.openExternalUrlOrElse(url: String, orElse: () -> Unit, newTask: Boolean = false) {
    if (!openExternalUrl(url, newTask)) orElse()
}

/** Opens [url] externally from a fragment; false when it is not attached or no app takes it. */
fun Fragment.openExternalUrl(url: String): Boolean = context?.openExternalUrl(url) ?: false
