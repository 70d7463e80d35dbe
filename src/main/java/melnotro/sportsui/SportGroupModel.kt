package melnotro.sportsui

/** A titled section of sport rows on the prematch sports screen. */
data class SportGroupModel(
    val name: String,
    val events: List<EventModel>,
)
