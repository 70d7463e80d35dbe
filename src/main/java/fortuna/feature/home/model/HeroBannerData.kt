/*
 * Holds the text, pictures, promoted event and market, order and styling of one hero banner.
 * toHeroBanner builds it from the generated HeroBannerDto.
 */
package fortuna.feature.home.model

import fortuna.core.generated.domain.model.HeroBannerAlignment
import fortuna.core.generated.domain.model.HeroButtonColor
import fortuna.core.generated.domain.model.HeroTextSize

/**
 * Only overlayTinting has a default, false; every other property is nullable but must still be
 * passed.
 */
data class HeroBannerData(
    val title: String?,
    val text: String?,
    val seoUrl: String?,
    val label: String?,
    val pictureId: String?,
    val picture2Id: String?,
    val promotedEventId: String?,
    val promotedMarketId: String?,
    val order: Int?,
    val picture3Id: String?,
    val titleColor: String?,
    val titleSize: HeroTextSize?,
    val textColor: String?,
    val textSize: HeroTextSize?,
    val overlayTinting: Boolean = false,
    val topBarLabel: String?,
    val buttonColor: HeroButtonColor?,
    val contentButtonPosition: HeroBannerAlignment?,
)
