/*
 * Holds two optional lists for branch offices, one of geo locations and one of full entity
 * details, both null by default.
 */
package cz.pelvalin.fortuna.model.branchoffice

import fortuna.core.persistence.database.room.entity.branchoffice.BranchOfficeEntity
import fortuna.core.persistence.database.room.entity.branchoffice.BranchOfficeGeoLocation

data class BranchOffices(
        val branchOfficeCoordsList: List<BranchOfficeGeoLocation>? = null,
        val branchOfficesDetail: List<BranchOfficeEntity>? = null
)
