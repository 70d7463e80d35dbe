package fortuna.core.marketbanners.model

/** Where marketing banners are shown: the home page carousel or the menu. */
enum class BannerType {
    HOMEPAGE,
    MENU,
}
