package fortuna.core.jalvedorHistory.data

/**
 * Every constant needs its own case in toJalvedorType, which has no else.
 */
enum class JalvedorTypeDto {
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
    SIX,
}
