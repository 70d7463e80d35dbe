/*
 * Explains a check result with an optional error code and optional name and value parameters, both
 * of which may be null.
 */
package fortuna.core.jalvedor.model.earlycashout

import com.google.gson.annotations.SerializedName

data class EarlyCashOutResponseDetail(
    @SerializedName("errorCode")
    val errorCode: EarlyCashOutErrorCode?,

    @SerializedName("parameters")
    val parameters: List<EarlyCashOutResponseDetailParameter>?
)
