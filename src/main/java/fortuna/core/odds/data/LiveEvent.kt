package fortuna.core.odds.data

/**
 * A live event (match) with its markets as the live API sends it. Participant names come per locale: H1/H2 the home
 * side (a doubles pair has two), A1/A2 the away side.
 */
data class LiveEvent(
    val id: String? = null,
    val participantH1: Map<String, String>? = null,
    val participantH2: Map<String, String>? = null,
    val participantA1: Map<String, String>? = null,
    val participantA2: Map<String, String>? = null,
    val participantH1IconFileName: String? = null,
    val participantA1IconFileName: String? = null,
    val markets: MutableList<Market>? = null,
) {
    /** Sorts the markets by their order and the odds of each market. */
    fun sortOdds() {
        markets?.sort()
        markets?.forEach { market -> market.odds?.sort() }
    }
}
