/*
 * Cancels a ticket by id, with a kind query and a client-id header that has a default. The
 * companion constants supply the annotation names, and TICKET_ID must equal the {ticketId}
 * placeholder. Returning Response<Unit> lets the caller read the status without a body.
 */
package cz.pelvalin.fortuna.services.rest.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface KomRestApi {
    @POST("ticket/{ticketId}/cancel")
    suspend fun deleteOldRetailTicket(
        @Path(TICKET_ID) ticketId: String,
        @Query(value = KIND) kind: String,
        @Header(value = HEADER_CLIENT_DEFAULT) client: String = "feg_native_android_sb_client",
        @Body requestBody: Map<String, String>
    ): Response<Unit>

    companion object KomRestApiConstants {
        const val HEADER_CLIENT_DEFAULT = "client-id"
        const val TICKET_ID = "ticketId"
        const val KIND = "kind"
    }
}
