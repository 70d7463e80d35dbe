package cz.pelvalin.fortuna.model.configuration

/**
 * Settings fixed by the build flavor (this build: the Czech site "cz", distributed outside the Play Store):
 * the site code the offer and the rules per country use, the link scheme, the build mode.
 */
object LocalConfig {
    private const val FLAVOR = "cz"

    /** Upper-case site code: CZ, SK, PL, HR, RO or CP. */
    val site: String = FLAVOR.removeSuffix("play").uppercase()

    /** Scheme of the app's own links (ftncz://...). */
    val deeplinkScheme: String = "ftncz"

    /** "store" for release builds; other modes put the app version in front of notification titles. */
    val mode: String = "store"

    /** Play Store flavors end in "play" and have their own list of allowed countries. */
    val isPlayStoreBuild: Boolean = FLAVOR.endsWith("play")

    /** Dark theme when the user has not chosen one. */
    val defaultDarkTheme: Boolean = false

    /** Prefix of live event keys: the live ticket kind letter and the site, as in "LCZ123". */
    val liveEventPrefix: String = "L$site"

    /** True when this build is for one of the given sites. */
    fun isSite(vararg sites: String): Boolean = sites.any { it.equals(site, ignoreCase = true) }
}
