/*
 * A fixed set of five origins for a ticket breakdown.
 */
package fortuna.feature.jalvedorHistory.domain

enum class BHDetailTicketBreakdownOrigin {
    INFO,
    POTENTIAL_WIN_ERRORS,
    BONUSES,
    COMBINATIONS,
    SYSTEM,
}
