/*
 * Calls EvlaFenApi to fetch and to share a jalvedor by its number. Sharing turns an ApiException
 * into a ShareJalvedorResult by parsing the response's error body as JSON with Gson. A lost
 * connection maps to Unknown.
 */
package cz.pelvalin.fortuna.repository

import app.logging.BrandRepository
import app.urlresult.JalvedorShareSource
import com.google.gson.GsonBuilder
import fortuna.core.jalvedor.model.sharebetslip.ShareJalvedorResult
import fortuna.core.network.apiCall
import fortuna.core.network.exceptions.ApiException
import fortuna.core.network.exceptions.NoInternetException
import fortuna.feature.ticketArena.data.SharingErrorDto
import fortuna.feature.ticketArena.data.SharingErrorType
import fortuna.feature.ticketArena.data.EvlaFenApi
import fortuna.support.DateTimeDeserializer
import org.joda.time.DateTime

class ShareJalvedorRepositoryImpl(
    private val api: EvlaFenApi,
    private val brandRepository: BrandRepository
) : JalvedorShareSource {

    /**
     * The brand is loaded on every call, and its name is sent with the number through apiCall.
     */
    override suspend fun fetchSharedJalvedor(jalvedorNumber: String) = apiCall {
        api.getJalvedorInspirationPoints(
            jalvedorNumber,
            brandRepository.load().name
        )
    }

    override suspend fun shareJalvedor(jalvedorNumber: String): ShareJalvedorResult {
        return try {
            api.shareJalvedor(jalvedorNumber)
            ShareJalvedorResult.Success
        } catch (e: ApiException) {
            // A missing response or body gives null here. Any exception while parsing is swallowed
            // to null as well, so both cases end in Unknown.
            val errorDto = e.response?.errorBody()?.charStream()?.let {
                try {
                    // DateTimeDeserializer is registered so that DateTime fields such as
                    // expiration can be parsed.
                    val gson = GsonBuilder()
                        .registerTypeAdapter(
                            DateTime::class.java,
                            DateTimeDeserializer()
                        )
                        .create()
                    gson.fromJson(it, SharingErrorDto::class.java)
                } catch (ignored: Exception) {
                    null
                }
            }

            when (errorDto?.errorType) {
                SharingErrorType.TC_CONSENT_MISSING -> ShareJalvedorResult.TermsConsentMissing
                SharingErrorType.REGISTRATION_NOT_FINISHED -> ShareJalvedorResult.RegistrationNotFinished()
                // errorDto cannot be null here because its errorType matched.
                SharingErrorType.PLAYER_BANNED -> ShareJalvedorResult.PlayerBanned(
                    errorDto!!.expiration
                )

                null -> ShareJalvedorResult.Unknown
            }
        } catch (e: NoInternetException) {
            // Exceptions of any other type are not caught and propagate to the caller.
            ShareJalvedorResult.Unknown
        }
    }
}
