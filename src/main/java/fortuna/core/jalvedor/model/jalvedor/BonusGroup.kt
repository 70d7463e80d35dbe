/*
 * Groups a bonus can belong to; without @SerializedName, Gson matches these constant names
 * directly.
 */
package fortuna.core.jalvedor.model.jalvedor

enum class BonusGroup {
    JALVEDOR_ENHANCEMENT,
    PLAYER_BONUS,
}
