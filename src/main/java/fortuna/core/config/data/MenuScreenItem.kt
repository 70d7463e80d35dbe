/*
 * Describes one menu entry by its view type, order and visibility.
 */
package fortuna.core.config.data

import com.google.gson.annotations.SerializedName

data class MenuScreenItem(
    val view: ViewType?,
    val order: Int? = 0,
    val visibility: Boolean = false,
) {
    /**
     * Gson maps the lowercase JSON names to these constants, and an unrecognised name yields null.
     */
    enum class ViewType {
        @SerializedName("apps") APPS,
        @SerializedName("carousel") CAROUSEL,
        @SerializedName("settings") SETTINGS,
        @SerializedName("contact") CONTACT,
        @SerializedName("crossSell") CROSS_SELL,
        @SerializedName("explore") EXPLORE,
        @SerializedName("play") PLAY
    }
}
