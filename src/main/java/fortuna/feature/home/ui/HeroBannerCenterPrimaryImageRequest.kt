/*
 * Configures Coil image requests so disk and memory caching are both on, each cache keyed by the
 * image url string.
 */
package fortuna.feature.home.ui

import coil.request.CachePolicy
import coil.request.ImageRequest

internal object HeroBannerCenterPrimaryImageRequest : (ImageRequest.Builder, String) -> ImageRequest.Builder {
    override fun invoke(builder: ImageRequest.Builder, url: String): ImageRequest.Builder =
        configureImageRequest(builder, url)

    private fun configureImageRequest(
        builder: ImageRequest.Builder,
        url: String,
    ): ImageRequest.Builder {
        // Keying by url alone makes every request for that url reuse the same cache entries.
        return builder.diskCachePolicy(CachePolicy.ENABLED).diskCacheKey(url)
            .memoryCachePolicy(CachePolicy.ENABLED).memoryCacheKey(url)
    }
}
