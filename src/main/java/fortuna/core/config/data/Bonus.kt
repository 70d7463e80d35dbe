/*
 * Immutable bonus descriptor whose three string fields all default to null.
 */
package fortuna.core.config.data

data class Bonus(
    val infoNumber: String? = null,
    val itemId: String? = null,
    val bonusType: String? = null,
)
