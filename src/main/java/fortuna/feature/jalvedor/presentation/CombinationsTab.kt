/*
 * Defines the only two tab values a combinations choice can take: BASIC and ADVANCED.
 */
package fortuna.feature.jalvedor.presentation

enum class CombinationsTab {
    BASIC,
    ADVANCED
}
