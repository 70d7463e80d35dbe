/*
 * Carries an outcome's row and column position, both nullable JSON integers.
 */
package fortuna.core.offer.data.model

import com.google.gson.annotations.SerializedName

data class OutcomeOrderDto(
    @SerializedName("rowOrder")
    val rowOrder: Int? = null,
    @SerializedName("columnOrder")
    val columnOrder: Int? = null
)
