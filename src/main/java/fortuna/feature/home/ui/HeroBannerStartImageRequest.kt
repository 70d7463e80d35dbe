package fortuna.feature.home.ui

import coil.request.CachePolicy
import coil.request.ImageRequest
import kotlin.Function2

/**
 * The same url is passed as both the disk and the memory cache key. Keep this identical to HeroBannerEndImageRequest.
 */
internal object HeroBannerStartImageRequest : Function2<ImageRequest.Builder, String, ImageRequest.Builder> {
    override fun invoke(
        builder: ImageRequest.Builder,
        url: String,
    ): ImageRequest.Builder = builder.diskCachePolicy(CachePolicy.ENABLED).diskCacheKey(url).memoryCachePolicy(CachePolicy.ENABLED).memoryCacheKey(url)
}
