/*
 * Converts fixture ids between a bare numeric form and a live form prefixed with "L", optionally
 * followed by two letters. addPrefixToId and getProcessedId go in opposite directions, and
 * isIdFromSameFixture relies on the stripped form.
 */
package fortuna.core.offer.data

object FixtureIdProcessor {

    private const val LIVE_PREFIX = "L"
    private val LIVE_PREFIX_REGEX = "^${LIVE_PREFIX}([0-9]+)".toRegex()
    private val LIVE_AND_BRAND_PREFIX_REGEX = "^L[A-Za-z]{2}(\\d+)$".toRegex()

    /**
     * Ids that contain "ufo" or already carry a prefix pass through unchanged, so "123" becomes
     * "L123" but "L123" stays as it is.
     */
    fun addPrefixToId(id: String): String {
        return if (id.contains("ufo") || LIVE_PREFIX_REGEX.containsMatchIn(id) || LIVE_AND_BRAND_PREFIX_REGEX.containsMatchIn(id)) {
            id
        } else {
            LIVE_PREFIX + id
        }
    }

    /**
     * Returns the digits captured after the prefix: "L123" gives "123" and "LAb456" gives "456";
     * any other id is returned unchanged.
     */
    fun getProcessedId(id: String): String {
        if (id.contains("ufo")) return id

        return when {
            LIVE_PREFIX_REGEX.containsMatchIn(id) -> {
                with(LIVE_PREFIX_REGEX.find(id)) {
                    this?.groupValues?.drop(1)?.lastOrNull() ?: id
                }
            }

            LIVE_AND_BRAND_PREFIX_REGEX.containsMatchIn(id) -> {
                with(LIVE_AND_BRAND_PREFIX_REGEX.find(id)) {
                    this?.groupValues?.drop(1)?.lastOrNull() ?: id
                }
            }

            else -> id
        }
    }

    /**
     * True when the ids are equal or one equals the other with its prefix stripped, so "L123" and
     * "123" match.
     */
    fun isIdFromSameFixture(firstId: String, compareId: String): Boolean {
        return firstId == compareId ||
                firstId == getProcessedId(compareId) ||
                getProcessedId(firstId) == compareId
    }
}
