/*
 * Lists the sales channels as plain constants with no extra data.
 */
package fortuna.core.jalvedor.model.navipro

enum class SalesChannel {
    RETAIL, WEB_ONLINE, MOBILE_ONLINE, TOUCH_ONLINE, SMS, TELE, TV, ATM, MX_BRANCH, SSBT, SLOT
}
