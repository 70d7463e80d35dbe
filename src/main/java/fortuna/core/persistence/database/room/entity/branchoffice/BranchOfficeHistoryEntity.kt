/*
 * Wraps an office snapshot; roomId defaults to the creation time in milliseconds.
 */
package fortuna.core.persistence.database.room.entity.branchoffice

data class BranchOfficeHistoryEntity(
    val office: BranchOfficeEntity
) {
    var roomId: Long = System.currentTimeMillis()
}
