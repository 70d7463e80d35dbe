/*
 * Lists nine jalvedor kinds; ordinal and values() follow this declaration order.
 */
package fortuna.core.jalvedor.model.jalvedor

enum class JalvedorType {
    NONE,
    SOLO,
    AKO,
    EXPERT,
    GROUP_COMBI,
    LEG_COMBI,
    FALC,
    LUCKY_LOSER,
    PROFI
}
