/*
 * Outcome type whose only constant is JALVEDOR_RECREATED.
 */
package fortuna.core.jalvedor.model

enum class RecreatePrematchJalvedorResult {
    JALVEDOR_RECREATED,
}
