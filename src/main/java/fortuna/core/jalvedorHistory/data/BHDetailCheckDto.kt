/*
 * Gson fills these from the JSON token and error fields; either may be null.
 */
package fortuna.core.jalvedorHistory.data

import com.google.gson.annotations.SerializedName

data class BHDetailCheckDto(
    @SerializedName("token")
    val jalvedorToken: String?,
    @SerializedName("error")
    val errorCode: String? = null,
)
