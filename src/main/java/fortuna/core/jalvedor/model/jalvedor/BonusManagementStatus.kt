/*
 * Outcome codes for BonusManagementResponse.status, read by Gson from JSON strings of the same
 * name; an unknown string gives null instead of an exception.
 */
package fortuna.core.jalvedor.model.jalvedor

import com.google.gson.annotations.SerializedName

enum class BonusManagementStatus {
    @SerializedName("OK")
    OK,

    @SerializedName("NO_CHANGE")
    NO_CHANGE,

    @SerializedName("VALIDATION_ERROR")
    VALIDATION_ERROR,

    @SerializedName("ERROR")
    ERROR,

    @SerializedName("EMPTY_REQUEST")
    EMPTY_REQUEST,

    @SerializedName("CREATED")
    CREATED,
}
