package melnotro.icons

import cz.pelvalin.fortuna.cz.R

/**
 * Picks the drawable of a sport from its icon key (ikonaApp, e.g. "football"); an unknown or
 * missing key gets the generic sport icon.
 */
object SportIconProvider {

    fun iconForSport(sport: String?): Int =
        when (sport?.lowercase()) {
            "football" -> R.drawable.ic_sport_football
            "ice_hockey" -> R.drawable.ic_sport_ice_hockey
            "tennis" -> R.drawable.ic_sport_tennis
            "basketball" -> R.drawable.ic_sport_basketball
            else -> R.drawable.ic_sport_generic
        }

    fun getIconRes(sport: String): Int = iconForSport(sport)
}
