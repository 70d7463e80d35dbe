/*
 * Maps the generated HeroBannerDto onto HeroBannerData, copying each field by matching name with
 * no conversion or fallback.
 */
package fortuna.feature.home.model

import fortuna.core.generated.domain.model.HeroBannerDto

/**
 * Size, button colour and alignment keep their generated enum types, so HeroBannerData still
 * depends on the generated model package.
 */
fun HeroBannerDto.toHeroBanner(): HeroBannerData {
    return HeroBannerData(
        title = title,
        text = text,
        seoUrl = seoUrl,
        label = label,
        pictureId = pictureId,
        picture2Id = picture2Id,
        promotedEventId = promotedEventId,
        promotedMarketId = promotedMarketId,
        order = order,
        picture3Id = picture3Id,
        titleColor = titleColor,
        titleSize = titleSize,
        textColor = textColor,
        textSize = textSize,
        overlayTinting = overlayTinting,
        topBarLabel = topBarLabel,
        buttonColor = buttonColor,
        contentButtonPosition = contentButtonPosition
    )
}
