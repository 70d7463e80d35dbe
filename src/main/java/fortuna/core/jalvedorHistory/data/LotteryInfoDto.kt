/*
 * Holds lottery details read by Gson, with each field bound to its JSON key. Only drawTime is
 * declared nullable.
 */
package fortuna.core.jalvedorHistory.data

import com.google.gson.annotations.SerializedName
import java.util.Calendar

data class LotteryInfoDto(
    @SerializedName("drawTime")
    val drawTime: Calendar?,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
)
