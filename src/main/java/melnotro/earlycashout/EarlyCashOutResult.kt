package melnotro.earlycashout

/**
 * How an early cash-out sheet ended: sold, failed, or closed without a sale.
 */
sealed interface EarlyCashOutResult {
    data class Success(val jalvedorNumber: String) : EarlyCashOutResult
    data object Failure : EarlyCashOutResult
    data object Dismissed : EarlyCashOutResult
}
