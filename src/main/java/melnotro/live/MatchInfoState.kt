package melnotro.live

/** The localized info and actual texts of a live match and its game time as plain text. */
data class MatchInfoState(
    val info: String?,
    val actual: String?,
    val gameTime: String?,
)
