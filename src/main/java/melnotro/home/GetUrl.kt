package melnotro.home

import fortuna.feature.home.model.FooterUrl

/** Resolves a home-page footer icon to its external link, or null when the configuration has none. */
fun interface GetUrl {
    operator fun invoke(url: FooterUrl): String?
}
