package fortuna.core.jalvedor.model.copy

/**
 * Kinds of jalvedor a copy can be made from.
 */
enum class CopyJalvedorType {
    JALVEDOR,
    JALVEDOR_VIEW,
    JALVEDOR_TEMPLATE
}
