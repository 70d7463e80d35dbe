package fortuna.support

import cz.pelvalin.fortuna.model.statistics.sport.StatsType

/**
 * The statistics kind of a sport, from its resource id as the offer names sports ("FOOTBALL", "TENNIS", ...):
 * null without an id, NONE for a sport that has no statistics.
 */
object StatsTypeMapper {
    fun map(sportResourceId: String?): StatsType? {
        val id = sportResourceId?.uppercase() ?: return null
        return StatsType.values().firstOrNull { it.name == id } ?: StatsType.NONE
    }
}
