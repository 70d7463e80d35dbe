/*
 * Gson-read start and end positions; each stays null when absent.
 */
package fortuna.feature.ticketArena.data

import com.google.gson.annotations.SerializedName

data class IndicesDto(
    @SerializedName("start")
    val start: Int? = null,
    @SerializedName("end")
    val end: Int? = null
)
