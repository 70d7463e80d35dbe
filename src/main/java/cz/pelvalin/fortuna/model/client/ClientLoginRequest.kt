/*
 * Login request body for Gson, carrying credentials, a remember-me flag with an optional token,
 * and the device id.
 */
package cz.pelvalin.fortuna.model.client

import com.google.gson.annotations.SerializedName

/**
 * Password and rememberMeToken are nullable, so either may be null; the last four fields default
 * to fixed platform values (os_name "android", device_type "sportsbook", client_platform
 * "download") unless a caller passes others.
 */
data class ClientLoginRequest(@SerializedName("username") val username: String,
                                   @SerializedName("password") val password: String?,
                                   @SerializedName("rememberMe") val rememberMe: Boolean,
                                   @SerializedName("rememberMeToken") val rememberMeToken: String?,
                                   @SerializedName("device_id") val deviceId : String,

                                   // device and platform info
                                   @SerializedName("os_name") val osName: String = "android",
                                   @SerializedName("device_type") val deviceType: String = "sportsbook",
                                   @SerializedName("client_platform") val clientPlatform: String = "download",
                                   @SerializedName("client_id") val clientId: String = "YOUR_CLIENT_ID"
)
