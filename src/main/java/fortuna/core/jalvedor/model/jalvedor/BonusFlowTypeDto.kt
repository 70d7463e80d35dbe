/*
 * Bonus flow types that Gson reads from JSON by their @SerializedName strings.
 */
package fortuna.core.jalvedor.model.jalvedor

import com.google.gson.annotations.SerializedName

/**
 * Each constant's analyticsValue equals its serialized string, and both are literals, so renaming
 * a constant changes neither the JSON mapping nor the analytics value.
 */
enum class BonusFlowTypeDto(
    val analyticsValue: String,
) {
    @SerializedName("DIRECT_CASH")
    DIRECT_CASH("DIRECT_CASH"),

    @SerializedName("BONUS_MONEY")
    BONUS_MONEY("BONUS_MONEY"),

    @SerializedName("DEPOSIT_BONUS")
    DEPOSIT_BONUS("DEPOSIT_BONUS"),

    @SerializedName("RISK_FREE_BET")
    RISK_FREE_BET("RISK_FREE_BET"),

    @SerializedName("ODDS_MULTIPLIER")
    ODDS_MULTIPLIER("ODDS_MULTIPLIER"),

    @SerializedName("RFB_WITH_DEPOSIT")
    RFB_WITH_DEPOSIT("RFB_WITH_DEPOSIT"),

    @SerializedName("DEPOSIT_WITHOUT_WAGERING")
    DEPOSIT_WITHOUT_WAGERING("DEPOSIT_WITHOUT_WAGERING"),
}
