package melnotro.sport

/** Id of a prematch competition, as the offer sends it. */
data class CompetitionId(val value: String)
