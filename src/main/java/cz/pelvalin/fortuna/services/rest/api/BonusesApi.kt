/*
 * Declares suspend Retrofit endpoints under the bonus base path: reading one bonus's details,
 * accepting a bonus, and reading or updating the bonus5-8 enhancement list. None of them returns a
 * Response wrapper, so each one throws HttpException on a non-2xx status and the caller has to
 * catch it.
 */
package cz.pelvalin.fortuna.services.rest.api

import fortuna.core.jalvedor.model.jalvedor.AcceptBonusRequest
import fortuna.core.jalvedor.model.jalvedor.BonusDetailResponse
import fortuna.core.jalvedor.model.jalvedor.BonusManagementRequest
import fortuna.core.jalvedor.model.jalvedor.BonusManagementResponse
import fortuna.core.jalvedor.model.jalvedor.Shop58BonusesDataResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BonusesApi {

    /**
     * The jalvedor id is in the path, while both bonus identifiers are sent as query values.
     */
    @GET("$BONUS_PATH/$READ_PATH/$DETAILS_PATH/{$JALVEDOR_ID_PARAM}")
    suspend fun getBonusDetail(@Path(JALVEDOR_ID_PARAM) jalvedorId: String,
                               @Query("bonusDefinitionId") bonusDefinitionId: String,
                               @Query("bonusId") bonusId: String ): BonusDetailResponse

    /**
     * Resolves to bonus/lifecycle/client/accept. Nothing is returned, so only the status matters.
     */
    @POST("$BONUS_PATH/$LIFECYCLE_PATH/$CLIENT_PATH/accept")
    suspend fun acceptBonus(@Body acceptBonusRequest: AcceptBonusRequest)

    @GET("$BONUS_PATH/$LIFECYCLE_PATH/$ENHANCEMENTS_PATH/bonus5-8")
    suspend fun getShop58Bonuses(): List<Shop58BonusesDataResponse>

    @POST("$BONUS_PATH/$LIFECYCLE_PATH/$ENHANCEMENTS_PATH/bonus5-8")
    suspend fun setShop58Bonuses(@Body request: BonusManagementRequest): BonusManagementResponse

    companion object {
        const val BONUS_PATH = "bonus"

        /**
         * This is only a placeholder name. It must match the braces in getBonusDetail's path, and
         * renaming it does not change the URL.
         */
        const val JALVEDOR_ID_PARAM = "jalvedorId"

        const val READ_PATH = "read"

        const val LIFECYCLE_PATH = "lifecycle"

        const val ENHANCEMENTS_PATH = "jalvedor-enhancements"

        const val DETAILS_PATH = "details"

        const val CLIENT_PATH = "client"
    }
}
