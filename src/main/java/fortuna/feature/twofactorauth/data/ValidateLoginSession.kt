package fortuna.feature.twofactorauth.data

import com.google.gson.annotations.SerializedName

/**
 * Request body for validation; it sends an empty token list by default.
 */
data class ValidateLoginSession(
    @SerializedName("validateSessionTokens")
    val validateSessionTokens: List<ValidateSessionTokens> = emptyList()
)
