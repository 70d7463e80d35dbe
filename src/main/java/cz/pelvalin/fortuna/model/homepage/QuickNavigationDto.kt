/*
 * Holds one quick-navigation entry as received, with every field nullable.
 */
package cz.pelvalin.fortuna.model.homepage

data class QuickNavigationDto(
    val order: Int?,
    val url: String?,
    val label: String?,
    val icon: String?,
    val hot: Boolean?,
    val loggedInOnly: Boolean?
)
