package melnotro.livechange

/**
 * Brings the "type" of a live change to one spelling: lower case without separators, so
 * "LIVE_EVENT", "live-event" and "liveEvent" all become "liveevent".
 */
object ChangeTypeNormalizer {
    @JvmStatic
    fun normalize(type: String): String = type.filter { it.isLetterOrDigit() }.lowercase()
}
