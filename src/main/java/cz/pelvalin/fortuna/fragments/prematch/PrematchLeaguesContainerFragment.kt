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

/**
 * The leagues of one sport in the pre-match offer, opened on one competition.
 * Stand-in content: the screen itself is not in the tree, so the container shows its title
 * and keeps the arguments it was opened with.
 */
class PrematchLeaguesContainerFragment : NavigationFragment(R.layout.compose_container) {
    override val ticketKind: TicketKind? = TicketKind.MAIN
    override val messageSource: WebMessageSource? = null
    override val titleKey: String? = "prematch.leagues.title"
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
        private const val ARG_SPORT_NAME = "sportName"
        private const val ARG_COMPETITION_ID = "competitionId"
        private const val ARG_FEATURED_GROUP = "featuredGroup"

        fun newInstance(sportId: String, sportName: String, competitionId: Int, featuredGroup: String?): PrematchLeaguesContainerFragment =
            PrematchLeaguesContainerFragment().apply {
                arguments = bundleOf(
                    ARG_SPORT_ID to sportId,
                    ARG_SPORT_NAME to sportName,
                    ARG_COMPETITION_ID to competitionId,
                    ARG_FEATURED_GROUP to featuredGroup,
                )
            }
    }
}
