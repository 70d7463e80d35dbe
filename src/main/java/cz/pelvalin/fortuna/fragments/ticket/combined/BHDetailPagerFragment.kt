/*
 * Shows a swipeable pager of ticket details under a Compose toolbar whose title comes from the
 * view model. The companion writes the ticket ids, ticket types, start position and source into
 * the arguments under fixed keys, and onViewCreated reads them back under the same keys. Page
 * selections go to the view model, which supplies the toolbar title and emits the event that
 * starts a one-off swipe hint. The hint waits, checking every two seconds, until the pager has at
 * least two pages.
 */
package cz.pelvalin.fortuna.fragments.ticket.combined

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import cz.pelvalin.fortuna.animateViewPagerScroll
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.databinding.FragmentBhdDetailsPagerBinding
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.persistence.PersistentData
import fortuna.core.jalvedorHistory.data.JalvedorDetailSourceDto
import fortuna.core.chat.model.ScreenName
import fortuna.core.compose.theme.AppTheme
import fortuna.core.ticket.data.TicketKind
import fortuna.core.toolbar.ui.DarkFortunaToolbar
import fortuna.core.ui.viewbinding.viewBinding
import fortuna.feature.jalvedorHistory.presentation.detail.BHDetailPagerViewModel
import app.logging.BrandProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

class BHDetailPagerFragment :
    NavigationFragment(R.layout.fragment_bhd_details_pager),
    KoinComponent {
    /**
     * Used only for the brand that is passed to the toolbar's AppTheme.
     */
    private val detailRepository: BrandProvider by inject()

    private val binding by viewBinding(FragmentBhdDetailsPagerBinding::bind)
    private val viewModelDelegate: BHDetailPagerViewModel by viewModel()

    override val ticketKind = TicketKind.COMBINED
    override val titleKey: String? = null
    override val menuResId = R.menu.toolbar
    override fun hasToolbarNavigation(): Boolean = false
    override val shouldShowContentContainer: Boolean = false
    override val messageSource: WebMessageSource? = null

    companion object {
        fun newInstance(
            ticketList: List<String>,
            ticketTypes: List<String>,
            position: Int,
            ticketSource: JalvedorDetailSourceDto,
        ): BHDetailPagerFragment {
            BHDetailPagerFragment()
            return BHDetailPagerFragment().apply {
                arguments = createArguments(ticketList, ticketTypes, position, ticketSource)
            }
        }

        /**
         * The keys here must match the ones read in onViewCreated. The source is read back with
         * getSerializable, so it has to stay Serializable.
         */
        fun createArguments(ticketList: List<String>, ticketTypes: List<String>, position: Int, ticketSource: JalvedorDetailSourceDto) = bundleOf(
            "bhdTicketPosition" to position,
            "bhdTicketList" to ticketList,
            "bhdTicketTypes" to ticketTypes,
            "bhdTicketSource" to ticketSource,
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // If the list is missing, this gives an empty list and the pager has no pages.
        val ticketList = requireArguments().getStringArrayList("bhdTicketList")?.toList().orEmpty()
        // getInt returns 0 when the key is absent, so the pager then opens on the first page.
        val ticketPosition = requireArguments().getInt("bhdTicketPosition")
        val ticketTypes = requireArguments().getStringArrayList("bhdTicketTypes")
        observeAnimationEvent()
        // Types are passed on only when present, because the view model derives the toolbar title
        // from them.
        ticketTypes?.let { viewModelDelegate.setTicketTypes(it) }
        // On API 33 and later the typed getter is used. Older versions use the untyped getter, and
        // the safe cast turns a value of the wrong type into null.
        val ticketSource = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable("bhdTicketSource", JalvedorDetailSourceDto::class.java)
        } else {
            requireArguments().getSerializable("bhdTicketSource") as? JalvedorDetailSourceDto
        }

        // A missing or unreadable source falls back to SB.
        val adapter = JalvedorDetailPagerAdapter(this, ticketList, ticketPosition, ticketSource ?: JalvedorDetailSourceDto.SB)

        setToolbar(ticketPosition)
        binding.viewPager.adapter = adapter
        // Passing false jumps straight to the start page without a visible scroll. This has to
        // come after the adapter is set, or there are no pages to select.
        binding.viewPager.setCurrentItem(ticketPosition, false)
        binding.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Each selected index is forwarded so the view model can update the title and
                    // its hint state.
                    viewModelDelegate.pageChanged(position)
                }
            },
        )
    }

    /**
     * The hint scrolls toward a neighbouring page, so it needs more than one page. With a single
     * page it waits 2000 ms and calls itself again, and keeps doing so until more pages appear or
     * the scope is cancelled.
     */
    private suspend fun animateHint() {
        val bhAdapter = binding.viewPager.adapter
        if ((bhAdapter?.itemCount ?: 0) > 1) {
            binding.viewPager.animateViewPagerScroll(25, 800L)
            // The view model is told only after the scroll call has returned.
            viewModelDelegate.animationFinished()
        } else {
            // Retries until the pager has more than one page
            delay(2000L)
            animateHint()
        }
    }

    private fun observeAnimationEvent() {
        // Collection is tied to the view's lifecycle, not the fragment's. animateHint runs inside
        // the collector, so later emissions wait until it returns.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModelDelegate.animationHintFlow.collect {
                // Only true starts the hint. False and null are ignored.
                if (it == true) animateHint()
            }
        }
    }

    private fun setToolbar(position: Int) {
        binding.toolbar.run {
            // The composition is disposed when the view is destroyed, because the fragment can
            // outlive its view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                AppTheme(persistentData.isDarkThemeEnabled(), detailRepository.loadBrand()) {
                    // The title for the starting position is shown until titleFlow emits.
                    // Collection pauses while the lifecycle is below STARTED.
                    val title by viewModelDelegate.titleFlow.collectAsStateWithLifecycle(viewModelDelegate.getTicketTypeTitle(position))

                    DarkFortunaToolbar(
                        primaryContent = {
                            Spacer(Modifier.width(16.dp))

                            Text(
                                text = title.orEmpty(),
                                color = AppTheme.colors.colorOnSurfaceVariant,
                                style = AppTheme.typography.headline3.copy(fontSize = 18.sp),
                            )
                        },
                        trailingContent = {},
                        screenName = ScreenName.COMBINED_JALVEDOR_HISTORY,
                    )
                }
            }
        }
    }
}
