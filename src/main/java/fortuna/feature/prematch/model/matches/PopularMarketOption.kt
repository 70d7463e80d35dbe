package fortuna.feature.prematch.model.matches

/** A market the competition's match list can show as its main market. */
data class PopularMarketOption(
    val id: String,
    val name: String,
)
