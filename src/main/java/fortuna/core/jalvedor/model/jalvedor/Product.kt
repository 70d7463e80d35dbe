/*
 * Enum of four product kinds; declaration order fixes each ordinal.
 */
package fortuna.core.jalvedor.model.jalvedor

enum class Product {
    PREMATCH,
    LIVE,
    IVG,
    NUMERIC
}
