/*
 * Builds Coil requests for banner page images with disk and memory caching enabled, keyed by the
 * url.
 */
package fortuna.feature.home.ui

import coil.request.CachePolicy
import coil.request.ImageRequest

private object HeroBannerPageImageRequest : (ImageRequest.Builder, String) -> ImageRequest.Builder {
    override fun invoke(builder: ImageRequest.Builder, url: String): ImageRequest.Builder =
        configureImageRequest(builder, url)

    private fun configureImageRequest(
        builder: ImageRequest.Builder,
        url: String,
    ): ImageRequest.Builder {
        // Using the url as both keys lets repeated loads of one url reuse the cached entries.
        return builder.diskCachePolicy(CachePolicy.ENABLED).diskCacheKey(url)
            .memoryCachePolicy(CachePolicy.ENABLED).memoryCacheKey(url)
    }
}
