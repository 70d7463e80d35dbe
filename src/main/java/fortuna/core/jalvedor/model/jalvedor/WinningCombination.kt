/*
 * Gson fills these fields from the uppercase JSON keys named in each SerializedName; the three
 * sportsbook entries are nullable, while DEFAULT is declared non-null.
 */
package fortuna.core.jalvedor.model.jalvedor

import com.google.gson.annotations.SerializedName

data class WinningCombination(
    @SerializedName("SPORTSBOOK_PREMATCH")
    val prematch: WinningCombinationType?,
    @SerializedName("SPORTSBOOK_LIVE")
    val live: WinningCombinationType?,
    @SerializedName("SPORTSBOOK_COMBINED")
    val combined: WinningCombinationType?,
    @SerializedName("DEFAULT")
    val default: RosterType
)
