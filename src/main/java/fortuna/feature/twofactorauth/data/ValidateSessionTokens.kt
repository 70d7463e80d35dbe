package fortuna.feature.twofactorauth.data

import com.google.gson.annotations.SerializedName

/**
 * One token entry; by default it wraps a TwoFactorValidation whose token is null.
 */
data class ValidateSessionTokens(
    @SerializedName("twoFactorValidation")
    val twoFactorValidation: TwoFactorValidation? = TwoFactorValidation()
)
