/*
 * Lists the sources a history detail can be requested from.
 */
package fortuna.core.jalvedorHistory.data

enum class JalvedorDetailSourceDto(val value: String) {
    SB("SB"), SSBT("SSBT"), IVG("IVG")
}
