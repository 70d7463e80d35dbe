/*
 * Declares the Retrofit calls for jalvedor history: a CMS config fetch, a check POST, a filtered
 * and paged overview list, a single detail lookup, and a lookup keyed by jalvedor number and
 * brand. The list, detail and lookup calls each carry the same three identity headers. Each call
 * is a suspend function returning the parsed body, so a non-2xx reply is thrown as an exception
 * rather than returned as a value.
 */
package fortuna.core.jalvedorHistory.data

import fortuna.core.jalvedor.model.jalvedor.BHDetailConfig
import fortuna.core.jalvedorHistory.model.JalvedorCheckerRequest
import java.util.Calendar
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface JalvedorHistoryApi {
    @GET("$CMS_PATH/$CONFIGURATION_PATH/jalvedor_history_detail")
    suspend fun loadBHDetailConfig(): BHDetailConfig

    @POST("$HISTORY_PATH/check")
    suspend fun checkJalvedor(
        @Body jalvedorRequest: JalvedorCheckerRequest
    ): BHDetailCheckDto

    /**
     * Each list argument is sent as its query key repeated once per element. Any argument left
     * null is dropped from the URL, so callers pass only the filters they need.
     */
    @GET("$HISTORY_PATH/list")
    suspend fun loadBHOverviewList(
        @Header(HEADER_SESSION) sessionId: String,
        @Header(HEADER_CUSTOMER_ID) customerId: String,
        @Header(HEADER_LOCALE) locale: String,
        @Query("source") source: List<String>,
        @Query("pageSize") pageSize: Int? = null,
        @Query("page") page: Int? = null,
        @Query("from") from: Calendar? = null,
        @Query("to") to: Calendar? = null,
        @Query("types") types: List<String>? = null,
        @Query("result") result: String? = null,
        @Query("salesChannel") salesChannel: List<String>? = null,
    ): BHOverviewListDto

    @GET("$HISTORY_PATH/detail")
    suspend fun getBHDetail(
        @Header(HEADER_SESSION) sessionId: String,
        @Header(HEADER_CUSTOMER_ID) customerId: String,
        @Header(HEADER_LOCALE) locale: String,
        @Query("id") jalvedorNumberHashed: String,
        @Query("source") source: JalvedorDetailSourceDto
    ): BHDetailDto

    @GET("$HISTORY_DETAIL_TA/betslipip")
    suspend fun getJalvedorInspirationCount(
        @Header(HEADER_SESSION) sessionId: String,
        @Header(HEADER_CUSTOMER_ID) customerId: String,
        @Header(HEADER_LOCALE) locale: String,
        @Query("jalvedorNumber") jalvedorNumber: String,
        @Query("brand") brand: String,
    ): String

    /**
     * These are const val because annotation arguments accept only compile-time constants. The
     * paths have no leading slash, so they resolve under the base URL's path.
     */
    companion object {
        const val CMS_PATH = "cms-client"
        const val HISTORY_PATH = "jalvedor-history"
        const val HISTORY_DETAIL_TA = "tas/api/latest"
        const val CONFIGURATION_PATH = "configuration"

        const val HEADER_LOCALE = "accept-language"
        const val HEADER_CUSTOMER_ID = "ftn-customer-id"
        const val HEADER_SESSION = "ftn-customer-session-id"
    }
}
