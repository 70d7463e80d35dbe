/*
 * Carries the amount and strategy that Gson serializes as the early cash-out request JSON.
 */
package fortuna.core.jalvedor.model.earlycashout

import com.google.gson.annotations.SerializedName

data class EarlyCashOutRequestBody(
    @SerializedName("amount")
    val amount: Double,

    @SerializedName("strategy")
    val strategy: EarlyCashOutStrategy,
)
