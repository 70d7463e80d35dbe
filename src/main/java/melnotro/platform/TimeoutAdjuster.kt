package melnotro.platform

/**
 * Gives how long content should stay on screen, adjusted to the user's accessibility settings.
 */
interface TimeoutAdjuster {
    fun recommendedTimeout(
        originalTimeout: Long,
        containsIcons: Boolean,
        containsText: Boolean,
        containsControls: Boolean
    ): Long
}
