/*
 * Stake amount and its type, both nullable and defaulting to null.
 */
package fortuna.core.jalvedor.model.jalvedor

data class UserStakeData(
    val amount: Double? = null,
    val type: UserStakeType? = null
)
