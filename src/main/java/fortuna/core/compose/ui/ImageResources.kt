package fortuna.core.compose.ui

import android.content.Context
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import melnotro.resource.ImageOrColor

/** Pictures resolved from the resource server. */
object ImageResources {

    /** A picture loaded from its URL. */
    data class ImageResource(val url: String) : ImageOrColor {

        /** Enqueues the URL into the memory and disk caches, keyed by the URL itself. */
        override fun preload(context: Context) {
            context.imageLoader.enqueue(
                ImageRequest.Builder(context)
                    .data(url)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .memoryCacheKey(url)
                    .diskCacheKey(url)
                    .build(),
            )
        }

        companion object {
            fun from(url: String): ImageResource = ImageResource(url)
        }
    }
}

/** A resolved resource URL as an image name: trimmed, and null when blank. */
fun String.toImageName(): String? = trim().takeIf { it.isNotEmpty() }
