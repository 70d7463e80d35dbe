/*
 * Enumerates fourteen station kinds, with UNKNOWN as the first constant.
 */
package fortuna.core.jalvedor.model

enum class StationKind {
    UNKNOWN,
    BRANCH,
    INET,
    MOBILE,
    TOUCH,
    SMS,
    TELE,
    TV,
    ATM,
    MAXI,
    MX_BRANCH,
    MX_ATM,
    SSBT,
    SLOT,
}
