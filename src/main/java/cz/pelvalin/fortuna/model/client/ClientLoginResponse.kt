/*
 * Holds the login reply that Gson fills through the SerializedName keys, and turns the optional
 * wait in secondsToLogin into whole hours, minutes and seconds.
 */
package cz.pelvalin.fortuna.model.client

import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit

data class ClientLoginResponse (
    @SerializedName("logged") val logged: Boolean = false,
    @SerializedName("betsysId") val betsysId: Int? = null,
    @SerializedName("secondsToLogin") private val secondsToLogin: Long? = null,
    @SerializedName("tcUrl") val tcUrl: String? = null,
    @SerializedName("tcVersion") val tcVersion: String? = null,
    @SerializedName("passwordChangeRequired") val passwordChangeRequired: Boolean? = null,
    @SerializedName("playerMessage") val playerMessage: String? = null,
    @SerializedName("notificationToken") val notificationToken: String? = null,
    @SerializedName("rememberMeToken") val rememberMeToken: String?,
    @SerializedName("twoFactorRequired") val twoFactorRequired: TwoFactorRequired?
) {
    // Splits the remaining time into [hours, minutes, seconds].
    fun getTimeToLogin(): IntArray {
        // A null secondsToLogin falls back to zero, so every step below yields 0 and the result is
        // [0, 0, 0].
        var remaingSecondsToLogin = secondsToLogin ?: 0L
        val hoursToLogin = TimeUnit.SECONDS.toHours(remaingSecondsToLogin)

        if (secondsToLogin != null) {
            // For example, 3725 seconds gives 1 hour, which leaves 125 seconds here, then 2
            // minutes and 5 seconds, so the result is [1, 2, 5].
            remaingSecondsToLogin = secondsToLogin - TimeUnit.HOURS.toSeconds(hoursToLogin)
        }

        val minutesToLogin = TimeUnit.SECONDS.toMinutes(remaingSecondsToLogin)
        // This local name hides the property of the same name from here on.
        val secondsToLogin =
            remaingSecondsToLogin - TimeUnit.MINUTES.toSeconds(minutesToLogin)
        return IntArray(3).also {
            it[0] = hoursToLogin.toInt()
            it[1] = minutesToLogin.toInt()
            it[2] = secondsToLogin.toInt()
        }
    }
}
