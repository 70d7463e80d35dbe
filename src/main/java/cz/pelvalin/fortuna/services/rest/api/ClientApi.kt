/*
 * Retrofit declarations for the signed-in client's account endpoints: overview, username and
 * password changes, logout, IBAN and document uploads, contact mail, consent, terms acceptance and
 * statistics. Methods that return Call only build a request, and the caller must execute or
 * enqueue it. Suspend methods run the request when called. The companion constants repeat the part
 * names of the contact form.
 */
package cz.pelvalin.fortuna.services.rest.api

import cz.pelvalin.fortuna.model.MailResponse
import cz.pelvalin.fortuna.model.client.ChangeUsernameResponse
import cz.pelvalin.fortuna.model.client.ClientChangePasswordResponse
import cz.pelvalin.fortuna.model.client.ClientLogoutResponse
import cz.pelvalin.fortuna.model.client.ClientVerifyResponse
import cz.pelvalin.fortuna.model.client.GetUrlResponse
import cz.pelvalin.fortuna.model.navipro.client.ClientIbanResponse
import cz.pelvalin.fortuna.model.navipro.client.ClientOverview
import cz.pelvalin.fortuna.model.navipro.client.ConsentStatus
import cz.pelvalin.fortuna.model.notification.NotificationConfig
import fortuna.feature.home.model.PlayerStatisticsResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

interface ClientApi {

    @POST("v1/client/overview")
    @FormUrlEncoded
    suspend fun overview(
            @Header("refresh") refresh: String,
            @Field("body") body: String?
    ): ClientOverview


    /**
     * Sends the same request as overview, but returns a Call so code outside coroutines can
     * execute or enqueue it.
     */
    @POST("v1/client/overview")
    @FormUrlEncoded
    fun overviewNotSuspending(
            @Header("refresh") refresh: String,
            @Field("body") body: String?
    ): Call<ClientOverview>

    /**
     * The username and password travel as headers, not in the body. Retrofit omits a header whose
     * value is null, so a null newUsername or password sends no such header.
     */
    @POST("client/changeusername")
    fun changeUsername(
            @Header("oldUsername") oldUsername: String,
            @Header("newUsername") newUsername: String?,
            @Header("password") password: String?,
            @Body body: Any?
    ): Call<ChangeUsernameResponse>

    @POST("client/changepassword")
    fun changePassword(
            @Body newPass: Any?
    ): Call<ClientChangePasswordResponse>

    @POST("client/logout")
    fun logout(
            @Body config: NotificationConfig?
    ): Call<ClientLogoutResponse>

    /**
     * The account number is sent in the bankAccount header, not in the body.
     */
    @POST("client/bankaccountvalid")
    fun verifyIban(
        @Header("bankAccount") iban: String,
        @Body body: Any?
    ): Call<ClientIbanResponse>

    @Multipart
    @POST
    fun sendBankVerifyScan(
        @Url path: String?,
        @Part("iban") iban: RequestBody?,
        @Part file: MultipartBody.Part?
    ): Call<ResponseBody>

    @Multipart
    @POST
    fun sendScan(
            @Url path: String?,
            @Part("paymentMethodType") paymentMethodType: RequestBody?,
            @Part file: MultipartBody.Part?
    ): Call<ResponseBody>

    /**
     * Takes up to four files. Retrofit skips null parts, so a caller with fewer scans passes null
     * for the rest.
     */
    @Multipart
    @POST
    fun sendDocumentVerifyScan(
            @Url path: String?,
            @Part("firstDocumentType") firstType: RequestBody?,
            @Part("secondDocumentType") secondType: RequestBody?,
            @Part file1: MultipartBody.Part?,
            @Part file2: MultipartBody.Part?,
            @Part file3: MultipartBody.Part?,
            @Part file4: MultipartBody.Part?
    ): Call<ResponseBody>

    @Multipart
    @POST
    fun uploadIdScans(
            @Url path: String?,
            @Part file1: MultipartBody.Part?,
            @Part file2: MultipartBody.Part?
    ): Call<ResponseBody>

    /**
     * Each text field is a named RequestBody part, and Retrofit leaves out any part that is null.
     */
    @Multipart
    @POST("mail/send")
    fun sendContactForm(
            @Part("firstName") firstname: RequestBody?,
            @Part("surName") surname: RequestBody?,
            @Part("userName") username: RequestBody?,
            @Part("email") email: RequestBody?,
            @Part("topic") topic: RequestBody?,
            @Part("ticketNumber") ticketNumber: RequestBody?,
            @Part("message") message: RequestBody?,
            @Part("osVersion") os: RequestBody?,
            @Part("appVersion") app: RequestBody?,
            @Part("phoneVersion") phone: RequestBody?,
            @Part("bankAccount") bankAccount: RequestBody?,
            @Part file: MultipartBody.Part?
    ): Call<MailResponse>

    @POST("client/verify")
    fun verify(
            @Header("code") code: String,
            @Body body: Any?
    ): Call<ClientVerifyResponse>

    @GET("client/keepalive")
    fun keepAlive(): Call<Any>

    /**
     * The Boolean header is sent in its string form, "true" or "false".
     */
    @FormUrlEncoded
    @POST("client/acceptTC")
    fun acceptTC(
            @Header("accepts") accepts: Boolean?,
            @Header("version") version: String?,
            @Field("body") body: String?
    ): Call<Any>


    /**
     * clientId is a non-null Int, so this header is always sent. The status enum is converted to a
     * string by Retrofit.
     */
    @FormUrlEncoded
    @POST("client/setconsent")
    fun setConsent(
            @Header("clientId") clientId: Int,
            @Header("username") username: String?,
            @Header("status") status: ConsentStatus?,
            @Field("body") body: String?
    ): Call<Any>

    @GET("client/getUrlResponse")
    suspend fun getUrlResponse(@Header("urlType") urlType: String?): GetUrlResponse

    /**
     * The result is wrapped in Response, so a non-2xx reply is returned for inspection rather than
     * thrown.
     */
    @GET("playerStatistics")
    suspend fun getPlayerStatistics(): Response<PlayerStatisticsResponse>

    /**
     * These values equal the literal part names in sendContactForm. That method does not reference
     * the constants, so a rename has to be made in both places.
     */
    companion object ClientApiConstants {
        const val HEADER_TOPIC = "topic"
        const val HEADER_TICKET_NUMBER = "ticketNumber"
        const val HEADER_FILE = "file"
        const val HEADER_EMAIL = "email"
        const val HEADER_SURNAME = "surName"
        const val HEADER_FIRST_NAME = "firstName"
        const val HEADER_BANK_ACCOUNT = "bankAccount"
        const val HEADER_USER_NAME = "userName"
        const val HEADER_MESSAGE = "message"
        const val HEADER_OS_VERSION = "osVersion"
        const val HEADER_APP_VERSION = "appVersion"
        const val HEADER_PHONE_VERSION = "phoneVersion"
    }
}
