/*
 * Holds an optional token, which Gson serializes under the "token" key.
 */
package fortuna.feature.twofactorauth.data

import com.google.gson.annotations.SerializedName

data class TwoFactorValidation(
    @SerializedName("token")
    val token: String? = null
)
