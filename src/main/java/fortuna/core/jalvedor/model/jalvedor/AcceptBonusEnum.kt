/*
 * Lists the channels an AcceptBonusRequest can name.
 */
package fortuna.core.jalvedor.model.jalvedor

enum class AcceptBonusEnum {
    ONLINE,
    GM,
    NATIVE_APP,
    RETAIL,
    SSBT,
    TEST
}
