/*
 * Describes a page of results by number and whether adjacent pages exist.
 */
package fortuna.feature.evlaFen.data.userProfile

data class PagingInfo(
    val page: Int,
    val hasPrevious: Boolean,
    val hasNext: Boolean,
)
