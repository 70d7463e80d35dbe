package fortuna.core.generated.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Data Model für den Hero Banner
 */
data class HeroBannerDto(
    @SerializedName("title")
    val title: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("seoUrl")
    val seoUrl: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("pictureId")
    val pictureId: String?,
    @SerializedName("picture2Id")
    val picture2Id: String?,
    @SerializedName("promotedEventId")
    val promotedEventId: String?,
    @SerializedName("promotedMarketId")
    val promotedMarketId: String?,
    @SerializedName("order")
    val order: Int?,
    @SerializedName("picture3Id")
    val picture3Id: String?,
    @SerializedName("titleColor")
    val titleColor: String?,
    @SerializedName("titleSize")
    val titleSize: HeroTextSize?,
    @SerializedName("textColor")
    val textColor: String?,
    @SerializedName("textSize")
    val textSize: HeroTextSize?,
    @SerializedName("overlayTinting")
    val overlayTinting: Boolean = false,
    @SerializedName("topBarLabel")
    val topBarLabel: String?,
    @SerializedName("buttonColor")
    val buttonColor: HeroButtonColor?,
    @SerializedName("contentButtonPosition")
    val contentButtonPosition: HeroBannerAlignment?
)
