/*
 * Enumerates the four kinds of leg that LegView.legType can hold.
 */
package fortuna.core.jalvedor.model.jalvedor

enum class LegType {
    GAME,
    BONUS,
    LOTTERY,
    WORLD_LOTTERY,
}
