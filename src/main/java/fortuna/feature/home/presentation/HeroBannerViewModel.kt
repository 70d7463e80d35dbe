/*
 * Starts a hero banner load, then combines the repository's banner list with the autoscroll index
 * and turns them into carousel state through HeroBannerStateMapper. Button clicks open the
 * record's SEO URL.
 */
package fortuna.feature.home.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.feature.home.model.HeroBannerData
import fortuna.feature.home.ui.HeroBanner
import melnotro.home.HeroBannerAutoscrollRepository
import melnotro.home.HeroBannerRepository
import melnotro.home.NavigationController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class HeroBannerViewModel(
    heroBannerAutoscrollRepository: HeroBannerAutoscrollRepository,
    private val heroBannerRepository: HeroBannerRepository,
    private val heroBannerStateMapper: HeroBannerStateMapper,
    private val navigationController: NavigationController,
) : ViewModel() {
    /**
     * Property initializers and this block run in declaration order, so the load is launched
     * before the flows below are built, and it may still be running when state takes its first
     * value.
     */
    init {
        viewModelScope.launch(Dispatchers.Default) {
            heroBannerRepository.loadHeroBanners()
        }
    }

    /**
     * Eager sharing starts collecting at once in viewModelScope, and the repository default is the
     * seed, so value can be read right away.
     */
    private val autoscrollIndex =
        heroBannerAutoscrollRepository
            .observe()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = heroBannerAutoscrollRepository.getDefault(),
            )

    /**
     * The initial value is computed on the spot from the current banner list and index, so
     * subscribers see banners that are already loaded, or null, before combine first emits.
     */
    val state =
        combine(
            heroBannerRepository.observe(),
            autoscrollIndex,
        ) { heroBanners, currentIndex ->
            createState(
                heroBanners,
                currentIndex,
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue =
                createState(
                    heroBannerRepository.observe().value,
                    autoscrollIndex.value,
                ),
        )

    private fun createState(
        list: List<HeroBannerData>?,
        index: Int,
    ): HeroBanner.State? = heroBannerStateMapper.createState(list, index, this::onButtonClicked)

    private fun onButtonClicked(data: HeroBannerData) {
        // A record without seoUrl makes the button do nothing.
        data.seoUrl?.let(navigationController::openUrl)
    }
}
