/*
 * Gson-mapped result of a password change: a success flag plus an error code and error text, each
 * defaulting to null.
 */
package cz.pelvalin.fortuna.model.client

import com.google.gson.annotations.SerializedName

data class ClientChangePasswordResponse(
        @SerializedName("passwordChanged") val passwordChanged: Boolean? = null,
        @SerializedName("errorCode") val errorCode: String? = null,
        @SerializedName("errorText") val errorText: String? = null)
