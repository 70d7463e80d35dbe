package cz.pelvalin.fortuna.model.live.sport

data class LiveDarts(
    val type: LiveDartsMatchType? = null,
    val bestOfLegs: Byte = 0,
    val bestOfSets: Byte = 0
) : LiveMatch() {

    /** Whether the match is played in legs only or in sets of legs. */
    enum class LiveDartsMatchType {
        LEGS_ONLY,
        SETS
    }
}
