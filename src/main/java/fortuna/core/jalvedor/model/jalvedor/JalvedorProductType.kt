/*
 * Names the two product kinds a value can take: combined or single.
 */
package fortuna.core.jalvedor.model.jalvedor

enum class JalvedorProductType {
    COMBINED,
    SINGLE
}
