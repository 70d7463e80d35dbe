package cz.pelvalin.fortuna.fragments.ticketHistory

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import app.logging.BrandProvider
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import fortuna.core.compose.theme.AppTheme
import fortuna.core.jalvedorHistory.model.FilterType
import fortuna.core.ticket.data.TicketKind
import fortuna.feature.betslipHistory.ui.overview.BHOverviewScreen
import fortuna.feature.jalvedorHistory.presentation.overview.BHOverviewViewModel
import fortuna.feature.jalvedorHistory.presentation.overview.SelectionMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The betting history (tab tickets, ftncz://myaccount/tickethistory, ftncz://ticketpicker): hosts
 * [BHOverviewScreen] over the history list of one filter type. isSameFilterRepoAsMain names the
 * filter type whose list a picker shares (a ticket is then picked, not opened); none is the main
 * history, where a tap opens the ticket's detail.
 */
class BHOverviewContainerFragment : NavigationFragment(R.layout.compose_container) {
    override val ticketKind: TicketKind? = null
    override val messageSource: WebMessageSource? = null
    override val titleKey: String? = "tickethistory.title"
    override val menuResId: Int = R.menu.toolbar

    private val brandProvider: BrandProvider by inject()

    /** The forum and the live detail's forum open the picker with the filter repository "forum". */
    private val filterType: FilterType by lazy {
        val repository = arguments?.getString(ARG_FILTER_REPOSITORY)
        if (repository == FORUM_REPOSITORY) FilterType.FORUM_TICKET_PICKER
        else FilterType.entries.firstOrNull { it.name == repository } ?: FilterType.DEFAULT_FILTER
    }

    private val selectionMode: SelectionMode
        get() = if (filterType == FilterType.DEFAULT_FILTER) SelectionMode.NONE else SelectionMode.SINGLE

    private val viewModel: BHOverviewViewModel by viewModel { parametersOf(selectionMode, filterType) }

    override fun hasToolbarNavigation(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = titleKey?.let { translations.getString(it) }.orEmpty()
        view.findViewById<ComposeView>(R.id.compose_view).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                AppTheme(persistentData.isDarkThemeEnabled(), brandProvider.loadBrand()) {
                    BHOverviewScreen(
                        viewModel = viewModel,
                        title = title,
                        isNewDesign = false,
                        showCloseButton = false,
                        onBottomSheetChanged = {},
                        onConfirmSelectionClicked = ::shareSelection,
                    )
                }
            }
        }
    }

    /** Hands the picked tickets back to the screen that opened the picker ("tickets", as the forum reads them). */
    private fun shareSelection() {
        activity?.run {
            setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("tickets", ArrayList(viewModel.getSelectedItems().filterIsInstance<Parcelable>())))
            finish()
        }
    }

    companion object {
        private const val FORUM_REPOSITORY = "forum"
        private const val ARG_FILTER_ID = "filterId"
        private const val ARG_FILTER_REPOSITORY = "filterRepository"

        fun newInstance(filterId: android.os.Parcelable?, isSameFilterRepoAsMain: String?): BHOverviewContainerFragment =
            BHOverviewContainerFragment().apply {
                arguments = bundleOf(ARG_FILTER_ID to filterId, ARG_FILTER_REPOSITORY to isSameFilterRepoAsMain)
            }
    }
}
