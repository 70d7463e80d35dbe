/*
 * Lists the kinds of item a search result's type field can name.
 */
package fortuna.feature.evlaFen.data

enum class SearchTypeDto {
    SPORT,
    CATEGORY,
    TOURNAMENT,
}
