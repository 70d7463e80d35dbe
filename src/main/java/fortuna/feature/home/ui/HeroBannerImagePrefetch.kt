/*
 * Warms Coil's memory and disk caches for the banner's images before they are shown. It takes each
 * page's background and left picture, keeps only URL-backed image resources, and drops duplicate
 * URLs. It then enqueues one request per URL, keyed by the URL, so later loads of that URL can hit
 * the cache.
 */
package fortuna.feature.home.ui

import android.content.Context
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import fortuna.core.compose.ui.ImageResources

fun prefetchImages(
    state: HeroBanner.State,
    context: Context,
) {
    state.pages
        .map { item ->
            listOf(item.background, item.leftPicture)
        }
        .flatten()
        .filterIsInstance<ImageResources.ImageResource>()
        .map { it.url }
        .distinct()
        .forEach { url ->
            context.imageLoader
                .enqueue(
                    ImageRequest.Builder(context)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .data(url)
                        .memoryCacheKey(url)
                        .diskCacheKey(url)
                        .build(),
                )
        }
}
