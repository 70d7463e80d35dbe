/*
 * Reports the pager's page count as the number of banner pages.
 */
package fortuna.feature.home.ui

private class HeroBannerPageCount(
    private val state: HeroBanner.State,
) : () -> Int {
    override fun invoke(): Int = state.pages.size
}
