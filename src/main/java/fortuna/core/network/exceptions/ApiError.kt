/*
 * Gson-mapped error entry that ApiException.errors reads from an error body.
 */
package fortuna.core.network.exceptions

import com.google.gson.annotations.SerializedName

data class ApiError(
    @SerializedName("parameters")
    val parameters: List<String>,
    @SerializedName("relatedEntity")
    val relatedEntity: String,
    @SerializedName("severity")
    val severity: String,
    @SerializedName("status")
    val status: String
)
