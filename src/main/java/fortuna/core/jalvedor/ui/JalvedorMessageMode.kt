/*
 * Closed set of two message modes: WARNING and ERROR.
 */
package fortuna.core.jalvedor.ui

enum class JalvedorMessageMode {
    WARNING,
    ERROR,
}
