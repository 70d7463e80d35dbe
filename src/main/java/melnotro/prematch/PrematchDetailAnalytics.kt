package melnotro.prematch


/**
 * Events of the pre-match detail. Analytics implements it.
 */
interface PrematchDetailAnalytics {
    fun showConfirmation(reminderId: String?, matchName: String?, subscribed: Boolean)

    fun showTitle(filterName: String)
}
