package melnotro.sports

/** A named group of the prematch sports list with its sports. */
data class SportGroup(
    val name: String,
    val events: List<SportEvent>,
)
