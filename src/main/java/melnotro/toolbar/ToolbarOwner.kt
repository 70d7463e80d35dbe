package melnotro.toolbar

/** A parent screen that owns the toolbar of the pages it holds and sets it up again on request. */
interface ToolbarOwner {
    fun refreshToolbar()
}
