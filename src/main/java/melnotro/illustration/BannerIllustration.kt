package melnotro.illustration

/** The picture of a live overview state banner: the favourites (all sports) one or a sport's. */
enum class BannerIllustration {
    ALL,
    SPORT,
}
