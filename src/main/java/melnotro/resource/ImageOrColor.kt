package melnotro.resource

import android.content.Context

/**
 * A picture of a banner page: something that can be drawn (fortuna.core.compose.ui.ImageOrColorResource)
 * and warmed up before its page shows.
 */
interface ImageOrColor {
    /** Starts loading the picture into the caches, so the page draws it without waiting. */
    fun preload(context: Context)
}
