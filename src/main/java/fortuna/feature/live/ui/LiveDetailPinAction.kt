/*
 * Runs the pin callback directly; nothing inside suspends.
 */
package fortuna.feature.live.ui

internal suspend fun runPinClicked(pinClicked: () -> Unit) {
    pinClicked()
}
