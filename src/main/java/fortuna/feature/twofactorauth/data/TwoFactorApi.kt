/*
 * Retrofit endpoint that posts session tokens for login-session validation as a suspending call.
 */
package fortuna.feature.twofactorauth.data

import retrofit2.http.Body
import retrofit2.http.POST

interface TwoFactorApi {
    @POST("v1/_validate-login-session")
    suspend fun validate(
        @Body validateLoginSession: ValidateLoginSession
    ): ValidateLoginResponse
}
