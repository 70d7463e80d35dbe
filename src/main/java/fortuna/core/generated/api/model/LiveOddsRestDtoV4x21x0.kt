package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * One live odd of a market.
 */
data class LiveOddsRestDtoV4x21x0(
    @SerializedName("id") val id: String? = null,
    @SerializedName("names") val names: Map<String, String>? = null,
    @SerializedName("displayOrder") val displayOrder: Int? = null,
    @SerializedName("displayRow") val displayRow: Int? = null,
    @SerializedName("displayCount") val displayCount: Int? = null,
    @SerializedName("displayType") val displayType: DisplayType? = null,
    @SerializedName("marketId") val marketId: String? = null,
    @SerializedName("value") val value: BigDecimal? = null,
    @SerializedName("info") val info: String? = null,
    @SerializedName("readOnly") val readOnly: Boolean? = null,
    @SerializedName("relatedContingency") val relatedContingency: Boolean? = null,
    @SerializedName("teamAssociation") val teamAssociation: TeamAssociation? = null,
) {
    /**
     * The wire value is handed on by name (value), so no constant is listed here.
     */
    enum class DisplayType(val value: String)

    /**
     * The team (and its first or second player column) that a player odd belongs to.
     */
    enum class TeamAssociation(val value: String) {
        @SerializedName("HOME_1") HOME_1("HOME_1"),
        @SerializedName("AWAY_1") AWAY_1("AWAY_1"),
        @SerializedName("HOME_2") HOME_2("HOME_2"),
        @SerializedName("AWAY_2") AWAY_2("AWAY_2"),
    }
}
