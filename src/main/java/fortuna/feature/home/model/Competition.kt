/*
 * Holds a competition's numeric id plus optional title, picture id and link.
 */
package fortuna.feature.home.model

data class Competition
    (
    val id: Int,
    val title: String?,
    val pictureId: String?,
    val url: String?,
)
