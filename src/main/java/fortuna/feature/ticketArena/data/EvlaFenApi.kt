/*
 * Declares the suspend Retrofit endpoints for inspiration points, betslip pages and counts,
 * sharing, consent, leaderboard and FAQ, along with the Gson-mapped paging wrapper and the enums
 * sent as query values. The two paged calls return a retrofit2.Response around
 * Response<List<...>>, so the caller sees both the HTTP status and the PageInfo. The
 * firstRequestTime query parameter has the same name as the field PageInfo carries.
 */
package fortuna.feature.ticketArena.data

import com.google.gson.annotations.SerializedName
import fortuna.core.config.data.EvlaFenConfigurationDto
import fortuna.feature.ticketArena.data.faq.model.FaqItemDTO
import fortuna.feature.ticketArena.data.topBettors.model.TopBettorDto
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Keeps generic parameter types without wildcards in the Java signatures that Retrofit reflects
 * on.
 */
@JvmSuppressWildcards
interface EvlaFenApi {
    @GET("getip")
    suspend fun inspirationPoints(
        @Query("username") username: String?,
        @Query("brand") brand: String? = null,
    ): Int

    @GET("betslipip")
    suspend fun getJalvedorInspirationPoints(
        @Query("jalvedorNumber") jalvedorNumber: String?,
        @Query("brand") brand: String?,
    ): Int

    @GET("betslips")
    suspend fun loadBetslips(
        @Query("fullySettled") fullySettled: Boolean,
        @Query("language") language: LanguageDto? = null,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("orderBy") orderBy: OrderByDto? = null,
        @Query("country") country: List<CountryDto>? = null,
        @Query("jalvedorType") jalvedorType: List<JalvedorDto.JalvedorTypeDto>? = null,
        @Query("sportId") sportId: List<Int>? = null,
        @Query("categoryId") categoryId: List<Int>? = null,
        @Query("tournamentId") tournamentId: List<Int>? = null,
        @Query("username") username: List<String>? = null,
        @Query("placementTime") placementTime: EvlaFenConfigurationDto.PlacementFilterDto? = null,
        @Query("ending") ending: List<JalvedorDto.EndingDto>? = null,
        @Query("totalOddsFrom") totalOddsFrom: Double? = null,
        @Query("totalOddsTo") totalOddsTo: Double? = null,
        @Query("legCountMin") legCountMin: Int? = null,
        @Query("legCountMax") legCountMax: Int? = null,
        @Query("settlementPercMax") settlementPercMax: Int? = null,
        @Query("jalvedorState") jalvedorState: JalvedorStateDto? = null,
        @Query("uniqueUsers") uniqueUsers: Boolean? = null,
        @Query("firstRequestTime", encoded = true) firstRequestTime: String? = null,
    ): retrofit2.Response<Response<List<JalvedorDto>>>

    /**
     * The raw ResponseBody inside retrofit2.Response leaves the status and any error payload for
     * the caller to read.
     */
    @PATCH("sharing/{jalvedorId}/v2")
    suspend fun shareJalvedor(
        @Path(value = "jalvedorId") jalvedorId: String?,
    ): retrofit2.Response<ResponseBody>

    /**
     * Takes the same filters as loadBetslips except page, size, country and firstRequestTime, and
     * fullySettled defaults to false here.
     */
    @GET("jalvedorCount")
    suspend fun getJalvedorCount(
        @Query("fullySettled") fullySettled: Boolean = false,
        @Query("language") language: LanguageDto? = null,
        @Query("orderBy") orderBy: OrderByDto? = null,
        @Query("jalvedorType") jalvedorType: List<JalvedorDto.JalvedorTypeDto>? = null,
        @Query("sportId") sportId: List<Int>? = null,
        @Query("categoryId") categoryId: List<Int>? = null,
        @Query("tournamentId") tournamentId: List<Int>? = null,
        @Query("username") username: List<String>? = null,
        @Query("placementTime") placementTime: EvlaFenConfigurationDto.PlacementFilterDto? = null,
        @Query("ending") ending: List<JalvedorDto.EndingDto>? = null,
        @Query("totalOddsFrom") totalOddsFrom: Double? = null,
        @Query("totalOddsTo") totalOddsTo: Double? = null,
        @Query("legCountMin") legCountMin: Int? = null,
        @Query("legCountMax") legCountMax: Int? = null,
        @Query("settlementPercMax") settlementPercMax: Int? = null,
        @Query("jalvedorState") jalvedorState: JalvedorStateDto? = null,
        @Query("uniqueUsers") uniqueUsers: Boolean? = null,
    ): Int

    @POST("consent")
    suspend fun saveConsent()

    /**
     * Unlike loadBetslips, country is a single value here, and timeSpan is a free string, not an
     * enum.
     */
    @GET("leaderboard")
    suspend fun loadTopBettors(
        @Query("active") active: Boolean? = null,
        @Query("timeSpan") timeSpan: String? = null,
        @Query("country") country: CountryDto? = null,
        @Query("username") username: List<String>? = null,
        @Query("page") page: Int,
        @Query("size") pageSize: Int,
        @Query("firstRequestTime", encoded = true) firstRequestTime: String? = null,
    ): retrofit2.Response<Response<List<TopBettorDto>>>

    @GET("cms-client/faq/{groupId}")
    suspend fun loadFaq(
        @Path("groupId") groupId: String?,
    ): List<FaqItemDTO>

    /**
     * If both keys are present, pagination1 wins. If both are missing, the pagingInfo getter
     * throws a NullPointerException from the !! operator.
     */
    data class Response<T>(
        @SerializedName("pagingInfo") val pagination1: PageInfo? = null,
        @SerializedName("pagination") val pagination2: PageInfo? = null,
        @SerializedName("results") val results: T,
    ) {
        // The server sends paging data under either key.
        val pagingInfo: PageInfo
            get() = pagination1 ?: pagination2!!
    }

    data class PageInfo(
        @SerializedName("hasPrevious") val hasPrevious: Boolean,
        @SerializedName("hasNext") val hasNext: Boolean,
        @SerializedName("firstRequestTime") val firstRequestTime: String? = null,
    ) {
        /**
         * Leaves firstRequestTime out, so log output shows only the two navigation flags.
         */
        override fun toString(): String {
            return "PageInfo(hasPrevious=$hasPrevious, hasNext=$hasNext)"
        }
    }

    /**
     * Sent as the orderBy query value by constant name.
     */
    enum class OrderByDto {
        ATTRACTIVITY,
        STAKE,
        ODDS,
        JALVEDOR_IPS,
        USER_IPS,
        WINNINGS,
    }

    /**
     * Sent as the language query value by constant name.
     */
    enum class LanguageDto {
        CS,
        SK,
        PL,
        RO,
        EN,
        HR,
    }

    enum class TimeSpanDto {
        DAY,
        WEEK,
        MONTH,
        YEAR,
    }

    /**
     * Sent as the jalvedorState query value by constant name.
     */
    enum class JalvedorStateDto {
        UNPLAYED,
        NOT_LOSING,
        LOSING,
        WINNING,
        WON,
        LOST,
    }
}
