/*
 * Bundles nullable arrays of screen items and a prematch config, and overrides equality because
 * generated data-class equality compares arrays by reference, not content.
 */
package fortuna.core.config.data

data class AppStructure(
    val homepage: Array<HomeScreenItem>? = null,
    val menu: Array<MenuScreenItem>? = null,
    val prematch: PrematchConfig? = null,
    val contactAndHelp: Array<ContactAndHelp>? = null,
    val settingsMenu: Array<Settings>? = null
) {
    // Only homepage and menu take part in equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AppStructure

        // Two null arrays match, a null and a non-null one don't, and otherwise elements are
        // compared pairwise.
        if (homepage != null) {
            if (other.homepage == null) return false
            if (!homepage.contentEquals(other.homepage)) return false
        } else if (other.homepage != null) return false
        if (menu != null) {
            if (other.menu == null) return false
            if (!menu.contentEquals(other.menu)) return false
        } else if (other.menu != null) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashing homepage alone stays consistent with equals, though instances differing only in
        // menu share a hash.
        return homepage?.contentHashCode() ?: 0
    }
}
