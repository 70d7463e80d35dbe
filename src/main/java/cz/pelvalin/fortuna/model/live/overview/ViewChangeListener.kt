package cz.pelvalin.fortuna.model.live.overview

/**
 * Told by an OverviewPage when its content changed; asapChange asks for the view to update at once
 * rather than on its next regular refresh.
 */
fun interface ViewChangeListener {
    fun onChange(asapChange: Boolean)
}
