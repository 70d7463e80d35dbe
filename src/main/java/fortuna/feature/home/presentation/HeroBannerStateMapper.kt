/*
 * Builds the hero banner carousel state from HeroBannerData records, one page per record in
 * ascending order. Each page's text, images, button, overlay and content alignment come from the
 * record's fields. Image ids are resolved through ResourceResolver into image resources, and the
 * caller's click handler is bound to each record's button so that a click returns that record.
 */
package fortuna.feature.home.presentation

import androidx.compose.foundation.layout.Arrangement
import fortuna.core.compose.ui.ImageResources
import fortuna.core.compose.ui.toImageName
import fortuna.core.generated.domain.model.HeroBannerAlignment
import fortuna.core.generated.domain.model.HeroButtonColor
import fortuna.core.generated.domain.model.HeroTextSize
import fortuna.feature.home.model.HeroBannerData
import fortuna.feature.home.ui.HeroBanner
import melnotro.resource.lookup.ResourceResolver
import kotlinx.collections.immutable.toImmutableList

class HeroBannerStateMapper(
    private val getResourceUrlUseCase: ResourceResolver,
) {
    /**
     * A null or empty list returns null, so no carousel is built; otherwise the index argument is
     * passed on as autoScrollDurationMs.
     */
    fun createState(
        list: List<HeroBannerData>?,
        index: Int,
        onButtonClick: (HeroBannerData) -> Unit,
    ): HeroBanner.State? =
        if (list.isNullOrEmpty()) {
            null
        } else {
            // The title is large only for LARGE, but the subtitle is large unless it is SMALL, so
            // a record with both sizes null gets a small title and a large subtitle. Each picture
            // goes from id to resolved URL to image name to resource, and a null at any step
            // leaves that picture null. A blank top bar label also becomes null.
            HeroBanner.State(
                pages = list.sortedBy(HeroBannerData::order).map { data ->
                    HeroBanner.PageState(
                        title = HeroBanner.TextState(
                            text = data.title.orEmpty(),
                            large = data.titleSize == HeroTextSize.LARGE,
                            color = data.titleColor,
                        ),
                        subtitle = HeroBanner.TextState(
                            text = data.text.orEmpty(),
                            large = data.textSize != HeroTextSize.SMALL,
                            color = data.textColor,
                        ),
                        background = data.pictureId?.let(getResourceUrlUseCase::resolveResource)
                            ?.toImageName()
                            ?.let { ImageResources.ImageResource.from(it) },
                        leftPicture = data.picture3Id?.let(getResourceUrlUseCase::resolveResource)
                            ?.toImageName()
                            ?.let { ImageResources.ImageResource.from(it) },
                        rightPicture = data.picture2Id?.let(getResourceUrlUseCase::resolveResource)
                            ?.toImageName()
                            ?.let { ImageResources.ImageResource.from(it) },
                        button = data.label?.let {
                            // A button exists only when label is set. Any colour other than
                            // PRIMARY, null included, makes it non-primary.
                            HeroBanner.ButtonState(
                                text = it,
                                primary = data.buttonColor == HeroButtonColor.PRIMARY,
                                onClick = {
                                    onButtonClick(data)
                                },
                            )
                        },
                        showOverlay = data.overlayTinting,
                        top = data.topBarLabel?.takeIf(String::isNotBlank),
                        arrangement = when (data.contentButtonPosition) {
                            // Any value other than RIGHT or MIDDLE, null included, falls back to
                            // Start.
                            HeroBannerAlignment.RIGHT -> Arrangement.End
                            HeroBannerAlignment.MIDDLE -> Arrangement.Center
                            else -> Arrangement.Start
                        },
                    )
                }.toImmutableList(),
                autoScrollDurationMs = index,
            )
        }
}
