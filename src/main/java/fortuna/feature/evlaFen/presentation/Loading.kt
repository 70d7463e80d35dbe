/*
 * Three loading positions: TOP, CENTER and BOTTOM, carrying no data.
 */
package fortuna.feature.evlaFen.presentation

enum class Loading {
    TOP, CENTER, BOTTOM
}
