package melnotro.common

import android.content.Context

/**
 * Turns a tutorial page's image from the configuration into something the image loader opens: a
 * full URL (with a scheme) stays as it is; a bare name of a drawable shipped in the app becomes its
 * android.resource:// URI; anything else is passed on unchanged.
 */
object ImageUrlResolver {
    fun resolve(context: Context?, image: String?): String? {
        if (image.isNullOrEmpty() || context == null || image.contains("://")) return image
        val id = context.resources.getIdentifier(image, "drawable", context.packageName)
        return if (id != 0) "android.resource://${context.packageName}/$id" else image
    }
}
