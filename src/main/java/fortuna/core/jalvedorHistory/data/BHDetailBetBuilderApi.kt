package fortuna.core.jalvedorHistory.data

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface BHDetailBetBuilderApi {
    /**
     * The Accept header defaults to JSON, so callers pass only the leg id, sent as jalvedorUid.
     */
    @GET("$BASE_PATH/$PATH_LEG_DETAIL")
    suspend fun loadLegData(
        @Header(CONTENT_TYPE_HEADER) accept: String = CONTENT_TYPE_JSON,
        @Query(QUERY_JALVEDOR_UID) legZennolinId: String,
    ): BHDetailBBLegInfoDto

    companion object {
        private const val CONTENT_TYPE_JSON = "application/json"
        private const val BASE_PATH = "scs/api/v1/internal"
        private const val PATH_LEG_DETAIL = "getBetBuilderMarketDetail?"

        private const val CONTENT_TYPE_HEADER = "Accept"

        private const val QUERY_JALVEDOR_UID = "jalvedorUid"
    }
}
