/*
 * Declares one suspend call that fetches nearby branch offices, sending the coordinates, limit and
 * detail flag as headers rather than query values.
 */
package cz.pelvalin.fortuna.services.rest.api

import cz.pelvalin.fortuna.model.branchoffice.BranchOffices
import retrofit2.http.GET
import retrofit2.http.Header

interface BranchOfficeApi {

    /**
     * A null lat, lng or limit leaves that header out. withDetail is always sent.
     */
    @GET("branchoffice/nearest")
    suspend fun getNearest(@Header(HEADER_LAT) lat: Double?,
                           @Header(HEADER_LNG) lng: Double?,
                           @Header(HEADER_LIMIT) limit: Int?,
                           @Header(HEADER_DETAIL) detail: Boolean): BranchOffices

    companion object {
        const val HEADER_DETAIL = "withDetail"

        const val HEADER_LIMIT = "limit"

        const val HEADER_LAT = "lat"

        const val HEADER_LNG = "lng"
    }
}
