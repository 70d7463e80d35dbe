/*
 * A Gson-mapped sharing error that holds its error type and an optional expiration time.
 */
package fortuna.feature.ticketArena.data

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class SharingErrorDto(
    @SerializedName("errorType") val errorType: SharingErrorType?,
    @SerializedName("expiration") val expiration: DateTime?,
)
