/*
 * Pairs a competition item with a loosely typed map of its info.
 */
package cz.pelvalin.fortuna.model

import fortuna.feature.prematch.model.matches.CompMatchesItem

data class FilteredSportMatches(
    val competitionInfo: Map<String, Any>,
    val competition: CompMatchesItem
)
