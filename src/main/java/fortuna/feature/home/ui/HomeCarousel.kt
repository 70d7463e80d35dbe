/*
 * Shows the home page marketing banners as a pager, reading the HOMEPAGE banners from the banner
 * flow selector and resolving each picture through the resource resolver. A tap on a page hands
 * that banner's url to the home navigator's fromBanner.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.banner.BannerFlowSelector
import app.marketing.MarketingBanner
import coil.compose.AsyncImage
import fortuna.core.marketbanners.model.BannerType
import melnotro.home.HomeNavigator
import melnotro.resource.lookup.ResourceResolver
import org.koin.compose.koinInject

/**
 * The marketing banners of the home page as a swipeable row of pictures; tapping a banner opens
 * its link. The home view model loads the banners and shows this widget only while there are some.
 */
@Composable
internal fun HomeCarousel(
    modifier: Modifier = Modifier.padding(top = 14.dp),
    bannerFlowSelector: BannerFlowSelector = koinInject(),
    resourceResolver: ResourceResolver = koinInject(),
    navigator: HomeNavigator = koinInject(),
) {
    // Starts from an empty list, so nothing is drawn until the selector emits.
    val banners by bannerFlowSelector.select(BannerType.HOMEPAGE).collectAsState(initial = emptyList<MarketingBanner>())
    // Only MarketingBanner elements are kept; anything else in the emitted list is dropped before
    // the pages are counted.
    val items = (banners as List<*>).filterIsInstance<MarketingBanner>()
    if (items.isEmpty()) return
    // The page count is read through a lambda, so a new banner list changes the number of pages;
    // with 3 banners, pages 0 to 2 exist.
    val pagerState = rememberPagerState { items.size }
    HorizontalPager(
        state = pagerState,
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp),
        pageSpacing = 8.dp,
    ) { page ->
        val banner = items[page]
        // Each page is 140 dp high with 8 dp rounded corners, and clip comes before clickable so
        // the touch feedback stays inside the corners.
        AsyncImage(
            model = resourceResolver.resolveResource(banner.pictureId),
            contentDescription = banner.title,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxWidth()
                .height(140.dp)
                .clip(RoundedCornerShape(8.dp))
                .clickable { navigator.fromBanner(banner.url) },
        )
    }
}
