package cz.pelvalin.fortuna.model.prematch.response

import fortuna.core.persistence.database.room.entity.FilterEntity

/** The leagues of one sport with the filters offered for them. */
data class Leagues(
    val leagues: List<LeagueItem>? = null,
    val filters: List<FilterEntity> = emptyList()
)
