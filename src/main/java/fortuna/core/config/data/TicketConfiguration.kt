/*
 * Holds ticket settings as a data class in which every constructor parameter except
 * closeCBSuccessSheetDelay has a default, so that one must always be passed. The three period
 * values are multiplied by 1000 into whole-number millisecond values by getters that recompute on
 * each read. Equality and hashing are written by hand so that array properties are compared by
 * content rather than by reference.
 */
package fortuna.core.config.data

data class TicketConfiguration(
    val restrictedCountdown: Int = 0,
    val liveActualizePeriod: Double = 0.0,
    val mainActualizePeriod: Double = 0.0,
    val combinedJalvedorActualizePeriod: Double = 0.0,
    val kinds: Array<String>? = null,
    val seekbarValues: Array<Double>? = null,
    val quickBetButtons: Array<Double>? = null,
    val simpleEnabled: Boolean = false,
    val isFooterDatesVisible: Boolean = false,
    val championshipAvailable: Array<String>? = null,
    val retailTicketEnabled: Boolean? = false,
    val ticketFilterModes: Array<String>? = null,
    val bonuses: Array<Bonus>? = null,
    val potentialWinningWithoutBonusVisible: Boolean = true,
    val minOtpValue: Double? = null,
    val maxOtpValue: Double? = null,
    val payWithPointsExcludedKinds: Array<String>? = null,
    val isPointsVisible: Boolean? = false,
    val closeCBSuccessSheetDelay: Int?,
) {

    /**
     * Truncates toward zero after scaling, so 2.5 gives 2500 and 0.0015 gives 1.
     */
    val liveActualizePeriodMs: Int get() = (liveActualizePeriod * 1000).toInt()

    val mainActualizePeriodMs: Int get() = (mainActualizePeriod * 1000).toInt()

    val combinedJalvedorActualizePeriodMs: Int
        get() = (combinedJalvedorActualizePeriod * 1000).toInt()

    companion object {
        const val DEFAULT_TICKET_RESTRICTED_COUNTDOWN = 15
    }

    // Array properties are compared by content, and a null array equals only a null array.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Returns false for null or any other class before the cast below could throw.
        if (javaClass != other?.javaClass) return false

        other as TicketConfiguration

        if (restrictedCountdown != other.restrictedCountdown) return false
        if (liveActualizePeriod != other.liveActualizePeriod) return false
        if (mainActualizePeriod != other.mainActualizePeriod) return false
        // Each array pair must be both null, or both non-null with equal elements in the same
        // order.
        if (kinds != null) {
            if (other.kinds == null) return false
            if (!kinds.contentEquals(other.kinds)) return false
        } else if (other.kinds != null) return false
        if (seekbarValues != null) {
            if (other.seekbarValues == null) return false
            if (!seekbarValues.contentEquals(other.seekbarValues)) return false
        } else if (other.seekbarValues != null) return false
        if (quickBetButtons != null) {
            if (other.quickBetButtons == null) return false
            if (!quickBetButtons.contentEquals(other.quickBetButtons)) return false
        } else if (other.quickBetButtons != null) return false
        if (simpleEnabled != other.simpleEnabled) return false
        if (isFooterDatesVisible != other.isFooterDatesVisible) return false
        if (retailTicketEnabled != other.retailTicketEnabled) return false
        if (closeCBSuccessSheetDelay != other.closeCBSuccessSheetDelay) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds in the properties that equals checks, multiplying by 31 at each step, so instances
        // that are equal under equals get equal hashes.
        var result = restrictedCountdown
        result = 31 * result + liveActualizePeriod.hashCode()
        result = 31 * result + mainActualizePeriod.hashCode()
        // contentHashCode gives 0 for a null array and otherwise hashes the elements, matching the
        // content comparison in equals.
        result = 31 * result + kinds.contentHashCode()
        result = 31 * result + seekbarValues.contentHashCode()
        result = 31 * result + quickBetButtons.contentHashCode()
        result = 31 * result + simpleEnabled.hashCode()
        result = 31 * result + isFooterDatesVisible.hashCode()
        // A null value contributes 0.
        result = 31 * result + (retailTicketEnabled?.hashCode() ?: 0)
        result = 31 * result + (closeCBSuccessSheetDelay?.hashCode() ?: 0)
        return result
    }
}
