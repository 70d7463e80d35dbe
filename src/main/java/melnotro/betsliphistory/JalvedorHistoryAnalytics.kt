package melnotro.betsliphistory


/**
 * Events of the bet-history overview. Analytics implements it.
 */
interface JalvedorHistoryAnalytics {
    fun logJalvedorHistoryRendered(product: String, origin: String, status: String, ownership: Boolean, userId: Int?)
}
