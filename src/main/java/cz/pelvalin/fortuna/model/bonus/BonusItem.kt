/*
 * Links one benefit id to a non-null bonus status.
 */
package cz.pelvalin.fortuna.model.bonus

data class BonusItem(
    val type: BonusStatus,
    val benefitId: String
)
