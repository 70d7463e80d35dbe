/*
 * Fetches branch office data through the held API. One call loads the full detail list, and the
 * other turns the coordinates of the single nearest office into a map position. Both call the same
 * getNearest endpoint with different arguments.
 */
package cz.pelvalin.fortuna.services.rest.service

import com.google.android.gms.maps.model.LatLng
import cz.pelvalin.fortuna.model.branchoffice.BranchOffices
import cz.pelvalin.fortuna.services.rest.api.BranchOfficeApi
import melnotro.api.holder.ApiHolder
import fortuna.core.persistence.database.room.entity.branchoffice.BranchOfficeEntity
import fortuna.core.persistence.database.room.entity.branchoffice.BranchOfficeGeoLocation
import kotlin.coroutines.cancellation.CancellationException

class BranchOfficeService(branchOfficeApi: BranchOfficeApi) : ApiHolder<BranchOfficeApi>(branchOfficeApi) {

    suspend fun loadAll(): List<BranchOfficeEntity> {
        // Passes no position or limit and true as the last argument; exceptions from this call
        // propagate to the caller.
        val result: BranchOffices = api.getNearest(null, null, null, true)
        // A missing detail list becomes an empty list, so callers never receive null.
        return result.branchOfficesDetail ?: emptyList()
    }

    /**
     * Returns null both when no coordinate entry comes back and when the request fails. A network
     * error therefore looks the same as finding no office.
     */
    suspend fun loadNearest(latitude: Double?, longitude: Double?): LatLng? {
        return try {
            val result: BranchOffices = api.getNearest(latitude, longitude, 1, false)
            // Asks for at most one entry and takes only the first coordinate entry, if any.
            val coordinates: BranchOfficeGeoLocation? = result.branchOfficeCoordsList?.getOrNull(0)
            coordinates?.let { LatLng(coordinates.latitude, coordinates.longitude) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }
}
