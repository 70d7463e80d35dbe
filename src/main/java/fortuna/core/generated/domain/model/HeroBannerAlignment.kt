/*
 * Gson maps the JSON strings Left, Right and Middle to these alignment constants, and value holds
 * the same string.
 */
package fortuna.core.generated.domain.model

import com.google.gson.annotations.SerializedName

enum class HeroBannerAlignment(val value: String) {
    @SerializedName("Left")
    LEFT("Left"),

    @SerializedName("Right")
    RIGHT("Right"),

    @SerializedName("Middle")
    MIDDLE("Middle")
}
