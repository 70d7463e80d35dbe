package fortuna.feature.ticketArena.data.topBettors.model

import com.google.gson.annotations.SerializedName
import fortuna.feature.ticketArena.data.BrandDto
import fortuna.feature.ticketArena.data.CountryDto

/** One leaderboard row of the arena API (GET leaderboard). */
data class TopBettorDto(
    @SerializedName("username") val username: String,
    @SerializedName("country") val country: CountryDto? = null,
    @SerializedName("brand") val brand: BrandDto,
    @SerializedName("position") val position: Int,
    @SerializedName("creditedIps") val creditedIps: Int? = null,
    @SerializedName("jalvedorCount") val jalvedorCount: Int = 0,
    @SerializedName("hotUser") val hotUser: Boolean = false,
)
