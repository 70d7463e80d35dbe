/*
 * Holds one name and value string pair listed in an early cash-out response detail.
 */
package fortuna.core.jalvedor.model.earlycashout

import com.google.gson.annotations.SerializedName

data class EarlyCashOutResponseDetailParameter(
    @SerializedName("name")
    val name: String,

    @SerializedName("value")
    val value: String,
)
