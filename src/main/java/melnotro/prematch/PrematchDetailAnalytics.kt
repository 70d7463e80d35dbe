package melnotro.prematch


/**
 * Events of the pre-match detail. Analytics implements it.
 */
interface PrematchDetailAnalytics {
    fun showConfirmation(message: String?, trackingId: String?, success: Boolean)

    fun showTitle(filterName: String)
}
