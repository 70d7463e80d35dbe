/*
 * Carries one leg's import fields as strings; only odds is non-null.
 */
package fortuna.core.jalvedor.model.jalvedor

data class LegImportRequest(
    val selectionId: String?,
    val product: String?,
    val odds: String,
    val parentLegId: String?,
    val parentBestlipToken: String?
)
