package cz.pelvalin.fortuna.model.statistics.match.duel

/** How the mutual matches ended: wins of each side and draws. */
data class DuelRatio(
    val home: Side? = null,
    val away: Side? = null,
    val tie: Int? = null
) {
    data class Side(val won: Int? = null)
}
