package fortuna.core.persistence.database.room.entity.branchoffice

/** Where a branch office stands; stored in the branch office columns and read from the branch office API. */
data class BranchOfficeGeoLocation(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
)
