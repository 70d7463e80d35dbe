package app.ui.lazy

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The activity this context belongs to, unwrapping ContextWrappers (e.g. a Compose LocalContext). */
fun Context.activity(): Activity {
    var context: Context = this
    while (context !is Activity) {
        context = (context as? ContextWrapper)?.baseContext
            ?: throw IllegalStateException("No activity for this context")
    }
    return context
}
