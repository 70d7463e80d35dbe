/*
 * Models a Gson-mapped settings entry. It also defines the Component variants Button and Switch,
 * which share a name, an Int icon and an onClick callback.
 */
package fortuna.core.config.data

import com.google.gson.annotations.SerializedName

data class Settings(
    @SerializedName("item")
    val itemType: ItemType,
    val visibility: Boolean,
    val order: Int
) {
    sealed class Component(open val itemName: String, open val icon: Int, open val onClick: () -> Unit) {
        data class Button(
            override val itemName: String,
            override val icon: Int,
            override val onClick: () -> Unit
        ): Component(itemName,icon,onClick) {
        }
        /**
         * Switch adds the checked state, while Button carries only the shared fields.
         */
        data class Switch(
            override val itemName: String,
            override val icon: Int,
            val checked: Boolean,
            override val onClick: () -> Unit
        ): Component(itemName,icon,onClick) {
        }
    }

    /**
     * Matched from the JSON key item through SerializedName on itemType.
     */
    enum class ItemType {
        @SerializedName("biometrics")
        BIOMETRICS,
        @SerializedName("darkMode")
        DARK_MODE,
        @SerializedName("notifications")
        NOTIFICATIONS
    }
}
