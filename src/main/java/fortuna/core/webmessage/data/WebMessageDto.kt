package fortuna.core.webmessage.data

import com.google.gson.annotations.SerializedName

/**
 * A web message as the webmessages/{target} call returns it.
 */
data class WebMessageDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("text") val text: String? = null,
)
