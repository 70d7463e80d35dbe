/*
 * Defines three back-button handling constants: DEFAULT, DENY and NAVIGATE_BACK.
 */
package fortuna.feature.jalvedor.presentation

enum class BackButtonHandling {
    DEFAULT,
    DENY,
    NAVIGATE_BACK,
}
