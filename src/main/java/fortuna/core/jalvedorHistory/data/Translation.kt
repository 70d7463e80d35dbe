/*
 * Holds a description text together with its culture string.
 */
package fortuna.core.jalvedorHistory.data

data class Translation(
    val culture: String,
    val description: String,
)
