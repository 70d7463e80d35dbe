package melnotro.support

/**
 * Turns a sport id of the offer (e.g. "HOCKEY", "RUGBY_UNION") into the sport name the match-time rules use
 * ("ice_hockey", "rugby"); other ids are lower-cased.
 */
class SportNameMapper {
    companion object {
        fun normalize(sport: String?): String? = when (val id = sport?.lowercase()) {
            null -> null
            "hockey" -> "ice_hockey"
            "rugby_union", "rugby_league" -> "rugby"
            else -> id
        }
    }
}
