/*
 * Text size that Gson reads from Small or Large, and value mirrors that string.
 */
package fortuna.core.generated.domain.model

import com.google.gson.annotations.SerializedName

enum class HeroTextSize(val value: String) {
    @SerializedName("Small")
    SMALL("Small"),

    @SerializedName("Large")
    LARGE("Large")
}
