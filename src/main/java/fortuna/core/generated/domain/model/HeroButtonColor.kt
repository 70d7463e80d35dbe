/*
 * Button colour that Gson reads from Primary or Secondary, and value holds that same string.
 */
package fortuna.core.generated.domain.model

import com.google.gson.annotations.SerializedName

enum class HeroButtonColor(val value: String) {
    @SerializedName("Primary")
    PRIMARY("Primary"),

    @SerializedName("Secondary")
    SECONDARY("Secondary")
}
