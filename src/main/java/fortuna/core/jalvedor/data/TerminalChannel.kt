/*
 * Enumerates terminal channels. ProxyJalvedorRepository passes one to the combined repository's
 * setJalvedorChannel.
 */
package fortuna.core.jalvedor.data

enum class TerminalChannel {
    RETAIL, WEB_ONLINE, MOBILE_ONLINE, TOUCH_ONLINE, SMS, TELE, TV, ATM, MX_BRANCH, SSBT, SLOT
}
