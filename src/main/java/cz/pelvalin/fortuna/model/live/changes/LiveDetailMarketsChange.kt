package cz.pelvalin.fortuna.model.live.changes

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import cz.pelvalin.fortuna.model.live.MarketGroup
import fortuna.core.odds.data.Market
import kotlinx.parcelize.Parcelize

@Parcelize
data class LiveDetailMarketsChange(
    var id: String,
    val operation: String? = null,
    var marketGroupId: String,
    @SerializedName("marketHtml")
    var market: Market?,
    var marketGroups: List<MarketGroup>?
) : Parcelable
