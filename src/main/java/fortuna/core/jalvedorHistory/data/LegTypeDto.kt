/*
 * Lists leg type constants, which toLegType maps to LegType by name.
 */
package fortuna.core.jalvedorHistory.data

enum class LegTypeDto {
    GAME,
    BONUS,
    LOTTERY,
    WORLD_LOTTERY,
    ;
}
