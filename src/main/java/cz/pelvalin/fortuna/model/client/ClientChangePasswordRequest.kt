/*
 * Request body carrying the new password, which Gson writes under the key "newpass".
 */
package cz.pelvalin.fortuna.model.client

import com.google.gson.annotations.SerializedName

data class ClientChangePasswordRequest(
    @SerializedName("newpass") val newPassword: String? = null
)
