package cz.pelvalin.fortuna.model.homepage

/**
 * A prematch match of the upcoming-events widget (prematch/widget/matches): its two participants,
 * its competition, the order of its sport and how many bet slips hold it (liability).
 */
data class UpcomingEvent(
    val participantH1: String? = null,
    val participantA1: String? = null,
    val nameCompetition: String? = null,
    val sportOrder: Int? = null,
    val liabilityJalvedorCount: Int? = null
)
