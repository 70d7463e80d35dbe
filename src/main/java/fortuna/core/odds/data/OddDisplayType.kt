package fortuna.core.odds.data

/***
 * OPEN odd is open and you can bet on it
 */
enum class OddDisplayType {
    OPEN,
    /**
     * Every value other than OPEN counts as disabling, see isDisabling.
     */
    WINNING,
    LOSING,
    VOIDED
}
