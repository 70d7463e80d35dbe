/*
 * Describes one competition from JSON, with its match count and a favourite flag defaulting to
 * false.
 */
package cz.pelvalin.fortuna.model.prematch.response

import com.google.gson.annotations.SerializedName
import melnotro.annotations.PropertyMarker

/**
 * Accepts either competitionid or competitionId as the id key.
 */
data class CompetitionItem(
        @SerializedName(value = "competitionid", alternate = ["competitionId"])
        val competitionid: String? = null,
        val nameCompetition: String? = null,
        val order: Int? = null,
        @property:PropertyMarker
        val favourite: Boolean = false,
        val numberMatches: Int = 0
)
