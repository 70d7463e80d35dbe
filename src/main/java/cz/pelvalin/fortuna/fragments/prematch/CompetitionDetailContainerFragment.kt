package cz.pelvalin.fortuna.fragments.prematch

import android.os.Bundle
import android.view.View
import androidx.compose.material.Text
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import fortuna.core.ticket.data.TicketKind
import melnotro.filter.FilterId

/**
 * One competition of the pre-match offer (ftncz://prematch/sport/group/competition) with a
 * preselected filter.
 * Stand-in content: the screen itself is not in the tree, so the container shows its title
 * and keeps the arguments it was opened with.
 */
class CompetitionDetailContainerFragment : NavigationFragment(R.layout.compose_container) {
    override val ticketKind: TicketKind? = TicketKind.MAIN
    override val messageSource: WebMessageSource? = null
    override val titleKey: String? = "prematch.competition.title"
    override val menuResId: Int = R.style.ToolbarTheme

    override fun hasToolbarNavigation(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = titleKey?.let { translations.getString(it) }.orEmpty()
        view.findViewById<ComposeView>(R.id.compose_view).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent { Text(text = title) }
        }
    }

    companion object {
        private const val ARG_SPORT_ID = "sportId"
        private const val ARG_GROUP_ID = "groupId"
        private const val ARG_COMPETITION_ID = "competitionId"
        private const val ARG_FILTER_ID = "filterId"

        fun newInstance(sportId: String, groupId: String?, competitionId: String, filterId: FilterId?): CompetitionDetailContainerFragment =
            CompetitionDetailContainerFragment().apply {
                arguments = bundleOf(
                    ARG_SPORT_ID to sportId,
                    ARG_GROUP_ID to groupId,
                    ARG_COMPETITION_ID to competitionId,
                    ARG_FILTER_ID to filterId,
                )
            }
    }
}
