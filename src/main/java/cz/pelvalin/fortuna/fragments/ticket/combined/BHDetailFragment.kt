/*
 * Shows the detail of one history ticket as a Compose screen inside a bottom sheet, with the
 * detail arguments packed into the fragment's bundle and read back when the scoped
 * BHDetailViewModel is created. The fragment looks up the last sheet host attached to the
 * activity. It uses that host to close itself on logout and to receive the terms-and-conditions
 * result, which it forwards to the view model. While resumed, it turns each successful share
 * reported by the view model into a separate BottomSheetFragment. The toolbar title follows the
 * view model's eventData flow.
 */
package cz.pelvalin.fortuna.fragments.ticket.combined

import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.compose.foundation.layout.Column
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.BottomSheetFragment
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.observers.CommonUserEventObserver
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.UserRepository

import fortuna.core.jalvedor.model.jalvedor.ProfileVisibility
import fortuna.core.jalvedorHistory.data.JalvedorDetailSourceDto
import fortuna.core.compose.theme.AppTheme
import fortuna.core.compose.ui.bottomSheet.BottomSheet
import fortuna.core.chat.model.ScreenName
import fortuna.core.localisation.domain.StringKey
import fortuna.core.ticket.data.TicketKind
import fortuna.core.toolbar.ui.DarkFortunaToolbar
import fortuna.core.ui.viewbinding.viewBinding
import fortuna.core.user.domain.UserEventType
import fortuna.core.utils.BHDetailsOrigins
import fortuna.feature.jalvedorHistory.di.getBHDetailScope
import fortuna.feature.jalvedorHistory.domain.BHDetailDialogOrigin
import fortuna.feature.jalvedorHistory.presentation.detail.BHDetailViewModel
import fortuna.feature.jalvedorHistory.ui.detail.BHDetailScreen

import app.jalvedor.detail.JalvedorHistoryDetailArgs
import cz.pelvalin.fortuna.databinding.ComposeContainerBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as SheetHostFragment
import app.logging.BrandProvider
import melnotro.jalvedor3.LightTicketPreview

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

class BHDetailFragment : NavigationFragment(R.layout.compose_container), KoinComponent {

    companion object {

        /**
         * Both permission flags default to true, so callers pass them only to restrict the detail.
         */
        fun newInstance(
            hashedNumber: String,
            source: JalvedorDetailSourceDto,
            origin: BHDetailsOrigins,
            isLiveBettingAllowed: Boolean = true,
            isSoftbookAllowed: Boolean = true
        ): BHDetailFragment {
            val fragment = BHDetailFragment()
            val arguments = buildArguments(
                hashedNumber,
                source,
                origin,
                isLiveBettingAllowed,
                isSoftbookAllowed
            )
            fragment.arguments = arguments
            return fragment
        }

        /**
         * The origin is stored only as its originName, and the constructor order differs from this
         * parameter list (the live flag comes before source). The "bhdData" key must match the one
         * read when the view model is created.
         */
        fun buildArguments(
            hashedNumber: String,
            source: JalvedorDetailSourceDto,
            origins: BHDetailsOrigins,
            isLiveBettingAllowed: Boolean,
            isSoftbookAllowed: Boolean
        ) = bundleOf(
            "bhdData" to JalvedorHistoryDetailArgs(
                hashedNumber,
                origins.originName,
                isLiveBettingAllowed,
                source,
                isSoftbookAllowed
            )
        )

        // Last sheet host fragment attached to the activity, if any
        private fun BHDetailFragment.findParentSheet(): SheetHostFragment? {
            val parent: SheetHostFragment?
            with(requireActivity().supportFragmentManager) {
                // Searches only the activity-level manager and takes the last match, so a sheet
                // host nested inside another fragment is not found; with no match the result is
                // null and every caller's safe call becomes a no-op.
                parent = this.fragments.filterIsInstance<SheetHostFragment>().lastOrNull()
            }
            return parent
        }
    }

    private val binding by viewBinding(ComposeContainerBinding::bind)

    /**
     * Backs shouldShowContentContainer and starts false.
     */
    private var toolbarVisible: Boolean = false
    /**
     * Backs hasToolbarNavigation and starts false.
     */
    private var termsPending: Boolean = false

    private var title: String? = null
    private var webMessageSource: WebMessageSource? = null
    override val ticketKind: TicketKind = TicketKind.COMBINED
    override val menuResId: Int = R.menu.toolbar

    private val themeProvider: BrandProvider by inject()
    /**
     * The parameters lambda reads the arguments only when the view model is first resolved. The
     * as? cast hands null to the scope if the bundle holds no JalvedorHistoryDetailArgs under
     * "bhdData".
     */
    private val jalvedorViewModel: BHDetailViewModel by getBHDetailScope(parameters = {
        parametersOf(requireArguments().getParcelable<Parcelable>("bhdData") as? JalvedorHistoryDetailArgs)
    })

    override fun createUserEventObserver(): CommonUserEventObserver {
        return object : CommonUserEventObserver(this) {
            override fun onUserEvent(event: UserRepository.UserEvent) {
                // On logout the detail is removed by popping the sheet host's child back stack.
                // Every other event type takes the default handling.
                if (event.type == UserEventType.LOGGED_OUT) {
                    this@BHDetailFragment.findParentSheet()?.childFragmentManager?.popBackStack()
                } else {
                    super.onUserEvent(event)
                }
            }
        }
    }

    override fun hasToolbarNavigation(): Boolean {
        return termsPending
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered on the sheet host's parent manager with this fragment as
        // lifecycle owner, so it stops with this fragment. If no sheet host exists, terms results
        // never reach the view model.
        findParentSheet()?.parentFragmentManager?.let {
            it.setFragmentResultListener(
                "termsAndConditionsRequest", this
            ) { _, bundle ->
                val response = bundle.getBoolean("termsAndConditionsResult")
                jalvedorViewModel.onTermsAndConditionsResult(response)
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Runs after the base detach, so every detach, including a back-stack pop, also goes
        // through the sheet-hidden path.
        onSheetHidden()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below RESUMED and restarts on each resume, so a share result can
            // only open a new sheet while this screen is in front.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                jalvedorViewModel.shareFinishedSuccess.collect { showBottomSheet(it) }
            }
        }
        binding.composeView.apply {
            // Ties disposal of the composition to the view lifecycle, which fits a fragment whose
            // view can be destroyed and recreated while the fragment lives on.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // Until eventData emits, the title is the translated content title. If the flow
                // emits null, the toolbar block below is skipped entirely.
                val ticketType by jalvedorViewModel.eventData.collectAsStateWithLifecycle(
                    localisation.translate(StringKey.BETSLIPCONTAINER_CONTENT_TITLE)
                )
                AppTheme(
                    persistentData.isDarkThemeEnabled(),
                    themeProvider.loadBrand(),
                ) {
                    // Each state change is first reported to onBottomSheetStateChanged; moving to
                    // Hidden also dismisses any open view-model dialog, using the UNKNOWN origin.
                    BottomSheet(
                        confirmValueChange = { sheetState ->
                            onBottomSheetStateChanged(sheetState)
                            if (sheetState == ModalBottomSheetValue.Hidden) {
                                jalvedorViewModel.dismissDialog(BHDetailDialogOrigin.UNKNOWN)
                            }
                        }
                    ) {
                        Column {
                            ticketType?.let {
                                DarkFortunaToolbar(
                                    primaryContent = {
                                        BackArrow()
                                        Text(
                                            it,
                                            color = AppTheme.colors.textPrimary,
                                            style = AppTheme.typography.title.copy(fontSize = 18.sp),
                                        )
                                    },
                                    trailingContent = {},
                                    screenName = ScreenName.COMBINED_JALVEDOR_HISTORY,
                                    showChatBanner = true,
                                )
                            }
                            BHDetailScreen(jalvedorViewModel)
                        }
                    }
                }
            }
        }
    }

    private fun showBottomSheet(jalvedor: LightTicketPreview) {
        // The second argument is true only when the ticket's profile visibility is ANONYMOUS. The
        // sheet is shown through the parent manager rather than this fragment's child manager.
        val jalvedorFragment = BottomSheetFragment.newInstance(jalvedor, jalvedor.profileVisibility == ProfileVisibility.ANONYMOUS)
        jalvedorFragment.show(parentFragmentManager, jalvedorFragment.tag)
    }

    /**
     * Backed by the title field; it is never assigned in this class, so it stays null.
     */
    override val titleKey: String? get() {
        return title
    }

    override val shouldShowContentContainer: Boolean get() {
        return toolbarVisible
    }

    /**
     * Always reports the fragment as not modal.
     */
    override fun isModal(): Boolean =
        false

    /**
     * Backed by webMessageSource, which starts null.
     */
    override val messageSource: WebMessageSource? get() {
        return webMessageSource
    }
}
