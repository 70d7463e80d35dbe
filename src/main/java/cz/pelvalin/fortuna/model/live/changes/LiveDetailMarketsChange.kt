package cz.pelvalin.fortuna.model.live.changes

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import cz.pelvalin.fortuna.model.live.MarketGroup
import fortuna.core.odds.data.Market
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class LiveDetailMarketsChange(
    var id: String,
    val operation: String? = null,
    var marketGroupId: String,
    @SerializedName("marketHtml")
    // Market and MarketGroup are not Parcelable; they are written as raw values.
    var market: @RawValue Market?,
    var marketGroups: @RawValue List<MarketGroup>?
) : Parcelable
