package melnotro.evlafen

/** Navigation out of the ticket arena screens; the hosting screen implements it. */
interface NavigationController {
    /** From an empty list of a tipster's running betslips to the betting offer. */
    fun navigateToBetting()

    /** From an empty list of a tipster's settled betslips. */
    fun navigateFromEmptySettledTickets()
}
