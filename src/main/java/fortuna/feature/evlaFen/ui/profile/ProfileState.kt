package fortuna.feature.evlaFen.ui.profile

/** The header of the (old design) tipster profile. */
data class ProfileState(
    val user: ProfileUser,
) {
    /** The tipster's name, country and inspiration points line. */
    data class ProfileUser(
        val username: String,
        val country: String,
        val inspirationPointsNumber: String,
    )
}
