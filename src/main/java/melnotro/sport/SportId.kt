package melnotro.sport

/** Id of a prematch sport, as the offer sends it. */
data class SportId(val value: String)
