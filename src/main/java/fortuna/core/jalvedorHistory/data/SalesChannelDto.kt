/*
 * Names sales channel constants as a plain enum with no other members.
 */
package fortuna.core.jalvedorHistory.data

enum class SalesChannelDto {
    RETAIL,
    WEB_ONLINE,
    MOBILE_ONLINE,
    TOUCH_ONLINE,
    SMS,
    TELE,
    TV,
    ATM,
    MX_BRANCH,
    SSBT,
    SLOT,
}
