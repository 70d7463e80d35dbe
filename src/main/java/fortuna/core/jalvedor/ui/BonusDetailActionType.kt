/*
 * Defines two fixed constants, BUY and ACTIVATE, for choosing a detail action.
 */
package fortuna.core.jalvedor.ui

enum class BonusDetailActionType {
    BUY,
    ACTIVATE
}
