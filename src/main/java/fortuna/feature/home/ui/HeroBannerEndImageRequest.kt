package fortuna.feature.home.ui

import coil.request.CachePolicy
import melnotro.d7.f
import kotlin.Function2

/**
 * The same url is passed to both f and i. Keep this identical to HeroBannerStartImageRequest.
 */
internal object HeroBannerEndImageRequest : Function2<f.a_2, String, f.a_2> {
    override fun invoke(
        builder: f.a_2,
        url: String,
    ): f.a_2 = builder.g(CachePolicy.ENABLED).f(url).j(CachePolicy.ENABLED).i(url)
}
