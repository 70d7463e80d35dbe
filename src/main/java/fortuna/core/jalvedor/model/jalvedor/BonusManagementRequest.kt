/*
 * Request body that names a bonus by its systemName, serialized by Gson as one field.
 */
package fortuna.core.jalvedor.model.jalvedor

import com.google.gson.annotations.SerializedName

data class BonusManagementRequest(
    @SerializedName("systemName") val systemName: String,
)
