/*
 * Gson maps jalvedor_user_settings and web_global onto these fields; user settings default to a
 * fresh defaults instance, web_global to null.
 */
package fortuna.core.settings.models

import com.google.gson.annotations.SerializedName

data class CombinedJalvedorDefaultSettingsData(
    @SerializedName("jalvedor_user_settings")
    val jalvedorUserSettings: CombinedJalvedorSettingsData? = CombinedJalvedorSettingsData(),
    @SerializedName("web_global")
    val webGlobal: WebGlobal? = null
)
