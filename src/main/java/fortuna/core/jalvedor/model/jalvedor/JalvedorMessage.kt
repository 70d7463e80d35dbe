/*
 * Holds a message whose JSON "parameters" array Gson reads into originalParameters; callers read
 * parameters, which rebuilds a converted list on every access. status is a plain String, not the
 * nested Status enum.
 */
package fortuna.core.jalvedor.model.jalvedor

import com.google.gson.annotations.SerializedName

data class JalvedorMessage(
    @SerializedName(value = "parameters")
    val originalParameters: List<Any?>? = null,
    val relatedEntity: RelatedEntity? = null,
    val severity: Severity? = null,
    val status: String? = null,
    val isLocalMessage: Boolean = false
) {
    enum class Status {
        OTP_SUCCESSFUL_DEPOSIT,
        OTP_DEPOSIT_FAILED
    }

    enum class Severity {
        ERROR,
        WARNING,
        INFO,
        DIAG
    }

    enum class RelatedEntity {
        JALVEDOR,
        JALVEDOR_VIEW,
        GROUP,
        LEG,
        SELECTION,
        FIXTURE,
        STAKE,
        CONFIGURATION,
        CUSTOMER_WALLET,
        CUSTOMER_SESSION_ID,
        OVERASK,
        BONUS
    }

    // Whole-number Double parameters are returned as Int
    val parameters: List<Any?>?
        get() = originalParameters?.map {
            // Gson reads untyped JSON numbers as Double, so 3.0 becomes 3 while 2.5, strings and
            // nulls pass through unchanged.
            if (it is Double && it % 1 == 0.0) it.toInt() else it
        }
}
