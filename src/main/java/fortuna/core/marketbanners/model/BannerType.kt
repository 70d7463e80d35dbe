package fortuna.core.marketbanners.model

/** Where a marketing banner list is shown: the home page or the menu. */
enum class BannerType {
    HOMEPAGE,
    MENU,
}
