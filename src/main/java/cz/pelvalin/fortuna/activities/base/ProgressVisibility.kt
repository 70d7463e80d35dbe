/*
 * Shows or hides the navigation activity's progress bar.
 */
package cz.pelvalin.fortuna.activities.base

internal fun NavigationActivity.setProgressVisible(visible: Boolean) {
    progressBar.setVisible(visible)
}
