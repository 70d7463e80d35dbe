/*
 * Twenty-one field-less constants; their declaration order sets ordinal values and compareTo
 * results.
 */
package fortuna.core.jalvedorHistory.model

enum class JalvedorType {
    /**
     * NONE comes first, so its ordinal is zero.
     */
    NONE,
    SOLO,
    AKO,
    SIMPLE,
    EXPERT,
    GROUP_COMBI,
    LEG_COMBI,
    FALC,
    LUCKY_LOSER,
    PROFI,
    GOAL_LINE,
    TOTALIZER,
    MAXI_LOTTERY,
    GRAND,
    MAXI_LOTTERY_TROJKA,
    MAXI_LOTTERY_MELOUN,
    MAXI_LOTTERY_PRESTO,
    MAXI_LOTTERY_MICUDA,
    MELON,
    TRIPLE,
    SIX
}
